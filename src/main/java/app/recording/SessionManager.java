/*
 * Keeps one recording session's screen timeline, touch and rage events, and custom events in a
 * process-wide singleton, and turns them into JSON. onScreenChanged either adds a ScreenEntry per
 * visit, closing the previous entry's duration, or reuses the last one. It also sets up gesture
 * listeners on the main looper while the calling thread waits. serializeScreens flattens the touch
 * points stored under each entry, and serializeAllEvents flattens the event lists.
 * buildSessionJson serializes the screens and then calls reset, which installs a fresh singleton
 * that keeps only the touch event list.
 */
package app.recording;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import rules.ScreenRule;

public class SessionManager {
    /**
     * Name set by the last onScreenChanged call that passed the exclusion check; it is shared by
     * all instances.
     */
    public static String currentScreen = "";
    /**
     * Seconds that serializeScreens subtracts from touch and screen times. serializeScreens sets
     * it back to 0 when it finishes, so a value affects only the next serialization.
     */
    public static float timeOffset = 0.0f;
    public static final String TAG = RecorderConfig.class.getSimpleName();
    public static int sessionCounter = 0;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile SessionManager instance = null;

    /**
     * Creates the singleton lazily. The second null check inside the lock stops two threads that
     * both saw null from building two managers.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized(RecorderConfig.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }
    public static String lastScreenName = null;
    public GestureCallbacks activeRecorder;
    /**
     * Holds TouchEvent objects; serializeEvents casts each element, so any other type fails with
     * ClassCastException.
     */
    public ArrayList touchEvents = new ArrayList();
    public ArrayList rageEvents = new ArrayList();
    public JSONArray propertiesJson = new JSONArray();
    public JSONArray customEvents = new JSONArray();
    /**
     * ScreenEntry objects in visit order; the last one is the current screen. reset sets this to
     * null on the object it is called on.
     */
    public ArrayList screens = new ArrayList();

    /**
     * Counts UTF-8 bytes, not chars, so "é" counts as 2.
     */
    public final int utf8Length(String str) {
        return str.getBytes(StandardCharsets.UTF_8).length;
    }

    @NonNull
    public final JSONArray serializeEvents(ArrayList eventsList, JSONArray jsonString) {
        try {
            Iterator iterator = eventsList.iterator();

            while(iterator.hasNext()) {
                JSONObject jsonObj = new JSONObject();
                TouchEvent event = (TouchEvent)iterator.next();
                jsonObj.put("name", event.name);
                jsonObj.put("time", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", event.time)));
                jsonObj.put("screen", event.screen);
                // The internal key is written only when it is true; other events omit it rather
                // than writing false.
                if (event.internal) {
                    jsonObj.put("internal", true);
                }

                if (event.params != null) {
                    jsonObj.put("params", new JSONObject(event.params));
                }

                jsonString.put(jsonObj);
            }
        } catch (JSONException e) {
            e.getMessage();
            Logs.console.getClass();
        }

        return jsonString;
    }

    /**
     * Replaces the singleton with a new manager that takes over this object's touchEvents list.
     * Rage events, custom events and screens start empty in the new manager. This object's screens
     * becomes null, so callers must call getInstance() again rather than keep using this
     * reference.
     */
    public void reset() {

        ArrayList oldTouches = touchEvents;
        if (oldTouches == null) oldTouches = touchEvents;
        instance = new SessionManager();
        instance.touchEvents = oldTouches;
        screens = null;
    }

    /**
     * Runs on the main looper thread, where the GestureDetector and ScaleGestureDetector
     * constructors get a Looper. countDown is in finally so the thread waiting in onScreenChanged
     * is released even when building a detector throws.
     */
    private void initGestureDetectors(GestureCallbacks callbacks, Context context, CountDownLatch latch) {
        try {
            activeRecorder = callbacks;
            GestureDetector zoomDetector = new GestureDetector(context, callbacks);
            zoomDetector.setOnDoubleTapListener(callbacks);
            ScaleGestureDetector moveDetector = new ScaleGestureDetector(context, callbacks);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            latch.countDown();
        }
    }

    /**
     * Records a visit to screen sc. A null or empty sc falls back to the current activity's simple
     * class name. Unless isManualStart is true, a name in RecorderSettings.excludedScreens returns
     * early with nothing changed; the match is exact and case-sensitive. Any exception, such as a
     * null current activity, is printed and swallowed, and the later steps are skipped. It blocks
     * on a task posted to the main looper, so it must run off the main thread.
     */
    public final synchronized void onScreenChanged(Context context, String sc, boolean isManualStart) {
        try {
            if (sc == null || sc.isEmpty()) {
                Activity activity = ((Activity) ActivityTracker.currentActivity());
                sc = activity.getClass().getSimpleName();
            }

            boolean isExcluded = false;
            if (!isManualStart) {
                for (Object s : RecorderSettings.excludedScreens) {
                    if (((String) s).equals(sc)) {
                        isExcluded = true;
                        break;
                    }
                }
                if (isExcluded) {
                    return;
                }
            }


            // Before the first screen is stored, touch events recorded with an empty screen name
            // get this name. The size check reads the singleton's list, which may not be this
            // object's.
            if (this.getInstance().screens.size() == 0) {
                Iterator iterator1 = this.touchEvents.iterator();

                while (iterator1.hasNext()) {
                    TouchEvent event = (TouchEvent) iterator1.next();
                    if (event.screen.isEmpty()) {
                        event.screen = sc;
                    }
                }
            }
            currentScreen = sc;
            // Decides whether the screen's rule may run below; it does not stop the visit from
            // being recorded.
            boolean canChangeVisibility = ScreenFilters.isTracked(sc);
            //Canlı hareketleri dinleyen listener'ları hazır tutar.
            GestureCallbacks recorder = new GestureCallbacks();

            try {
                // Waits until initGestureDetectors has run on the main thread, so the gesture
                // detectors exist before the entry is built.
                CountDownLatch latch = new CountDownLatch(1);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> initGestureDetectors(recorder, context, latch));
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activeRecorder = recorder;
            ArrayList screens1 = screens;

            recorder.screenName = sc;
            ScreenEntry scr;

            // A visit to the same screen as the last entry, compared ignoring case ("Home" then
            // "home"), reuses that entry. It gets no new start time, no duration update and no
            // rule application.
            if (screens1 != null && !screens1.isEmpty() && sc.equalsIgnoreCase(((ScreenEntry) screens1.get(screens1.size() - 1)).name)) {
                scr = (ScreenEntry) screens1.get(screens1.size() - 1);
            } else {
                scr = new ScreenEntry();

                scr.name = sc;

                ScreenRule rule = ScreenFilters.ruleFor(sc);
                if (rule != null && canChangeVisibility) {
                    rule.apply();
                }

                // The first entry in the list starts at 0; later ones start at the session's
                // elapsed time.
                float timeOffset = ActivityTracker.elapsedTime();

                if (screens1 != null && screens1.isEmpty()) {
                    timeOffset = 0.0F;
                }

                scr.startTime = timeOffset;

                try {
                    if (screens1 != null && !screens1.isEmpty()) {
                        int lastScr = screens1.size() - 1;
                        ScreenEntry lastScreenObj = (ScreenEntry) screens1.get(lastScr);
                        // Closes the previous entry: a screen that started at 2.5, followed by one
                        // at 7.0, gets a duration of 4.5.
                        lastScreenObj.duration = timeOffset - (float) lastScreenObj.startTime;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // When screens is null, as after reset on this object, the new entry is built but
                // not stored.
                if (screens1 != null) {
                    screens1.add(scr);
                }
            }

            Resources res = ((Activity) ActivityTracker.currentActivity()).getResources();
            int newOrientation = res.getConfiguration().orientation;

            ((OrientationState) AppState.get().state).getClass();
            // Logs an orientation change as a type 10 event with zero coordinates unless the
            // orientation is locked. countEvents leaves type 10 out of its count.
            if (OrientationState.orientation != newOrientation && !OrientationState.locked) {
                OrientationState.orientation = newOrientation;
                getInstance().activeRecorder.addEvent(10, 0.0F, 0.0F);
            }
            TouchBuffer.onScreenChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** Rage click touch event **/
    public void addRageClick(String name, float time, Map params) {
        // Stores an internal event in rageEvents, creating the list if it is null. For "rageTap"
        // the screen comes from params' "activity" entry, so params must then be non-null. Other
        // names use the singleton's current screen.
        Logs.LogSink logger = Logs.forTag("rageClickDetector");
        Objects.toString(params);
        logger.getClass();
        if (this.rageEvents == null) {
            this.rageEvents = new ArrayList();
        }

        String screen = "rageTap".equals(name) ? (String) params.get("activity") : getInstance().getCurrentScreen();
        TouchEvent ev = new TouchEvent(name, time, screen, params);
        ev.internal = true;
        this.rageEvents.add(ev);
    }
    /** Custom event **/
    public void addCustomEvent(String name, JSONObject json, Map properties) {
        // Fills the caller's json object in place and appends it to customEvents while fewer than
        // limits[0] events exist. Properties are copied only when that limit holds and name is at
        // most 255 UTF-8 bytes. Otherwise the event is still appended, with empty properties. name
        // must be non-null, since only JSONException is caught.
        try {
            JSONObject propertiesJson = new JSONObject();
            int maxCustomEvents = RecorderSettings.limits[0];
            int maxGlobalProps = RecorderSettings.limits[1];
            int maxProperty = RecorderSettings.limits[2];
            if (this.customEvents.length() < maxCustomEvents && this.utf8Length(name) <= 255) {
                // A map with no more than limits[1] entries is copied entry by entry. A larger map
                // becomes a single overload message entry and is logged as an error.
                if (properties != null && properties.size() <= maxGlobalProps) {
                    Iterator entryIterator = properties.entrySet().iterator();

                    for (int i = 0; entryIterator.hasNext(); ++i) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        if (i >= maxGlobalProps) {
                            Objects.toString(entry.getKey());
                            Objects.toString(entry.getValue());
                        } else if (this.utf8Length(entry.getKey().toString()) > maxProperty) {
                            Objects.toString(entry.getKey());
                            Objects.toString(entry.getValue());
                        } else {
                            if (this.utf8Length(entry.getValue().toString()) > maxProperty) {
                                Objects.toString(entry.getKey());
                                Objects.toString(entry.getValue());
                            } else {
                                // Values are stored as their toString text, so numbers and
                                // booleans arrive as strings.
                                propertiesJson.put(entry.getKey().toString(), entry.getValue().toString());
                            }
                        }
                    }
                } else if (properties != null) {
                    String message = "Too many properties in this event: " + properties.size() + ". Limit is " + maxGlobalProps + ".";
                    propertiesJson.put("_UXCam_Overload", message);
                    Logs.forTag("UXCam").e(message);
                }
            }
            if (!name.isEmpty()) {
                json.put("name", name);
            }

            json.put("properties", propertiesJson);
            json.put("screen", getInstance().getCurrentScreen());
            json.put("timeStamp", System.currentTimeMillis());
            // timeStamp is wall-clock milliseconds, while timeline is the session's elapsed time
            // from ActivityTracker.
            json.put("timeline", (double) ActivityTracker.elapsedTime());
            if (this.customEvents.length() < maxCustomEvents) {
                this.customEvents.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps each entry's name in a ScreenKey. Repeated visits collapse only as far as ScreenKey's
     * equals and hashCode treat them as equal. Fails if screens is null.
     */
    public Set getScreenNames() {
        Set allScreenNames = new HashSet();

        for (ScreenEntry s : (ArrayList<ScreenEntry>) screens) {
            allScreenNames.add(new ScreenKey(s.name));
        }
        return allScreenNames;
    }

    /**
     * Returns the last entry's name, or an empty string when screens is null or empty.
     */
    public String getCurrentScreen() {
        return screens != null && !screens.isEmpty() ? ((ScreenEntry) screens.get(screens.size() - 1)).name : "";
    }

    /**
     * Counts touch points across all screens whose type is not 10, 3, 4, 5 or 2. A screen holding
     * types 1, 10, 2 and 7 adds 2.
     */
    public int countEvents() {
        int count = 0;
        Iterator iterEntries = screens.iterator();
        while (true) {
            int runningCount;
            Iterator pointIterator;
            // The inner loop drains pointIterator, so the do-while condition is always false and
            // each pass handles exactly one screen. The outer loop ends only when no screens
            // remain.
            do {
                if (!iterEntries.hasNext()) {
                    return count;
                }

                ScreenEntry sciter = (ScreenEntry) iterEntries.next();
                pointIterator = sciter.touchPoints.iterator();
                runningCount = count;

                while (pointIterator.hasNext()) {
                    TouchPoint point = (TouchPoint) pointIterator.next();
                    int n = point.type;

                    if (n != 10 && n != 3 && n != 4 && n != 5 && n != 2) {
                        count = runningCount + 1;
                    } else {
                        count = runningCount;
                    }

                    runningCount = count;
                }
            } while (pointIterator.hasNext());

            count = runningCount;
        }
    }


    /**
     * Puts touch events first, then rage events, in one array.
     */
    public JSONArray serializeAllEvents() {
        JSONArray touchEvents = new JSONArray();
        touchEvents = serializeEvents(this.touchEvents, touchEvents);
        touchEvents = serializeEvents(this.rageEvents, touchEvents);
        return touchEvents;
    }

    /**
     * Turns each ScreenEntry into an object with cor (touch points), at (start), vt (duration) and
     * an (name), shifting times by timeOffset. It changes the stored touch point times and resets
     * timeOffset to 0 at the end, so a second call shifts nothing more. On a JSONException it
     * stops and returns the screens built so far.
     */
    public final JSONArray serializeScreens() {
        Iterator iterEntries = screens.iterator();
        JSONArray screens = new JSONArray();

        try {
            for (boolean isFirst = true; iterEntries.hasNext(); isFirst = false) {
                ScreenEntry sciter = (ScreenEntry) iterEntries.next();
                JSONArray pars = new JSONArray();
                // If the first screen's duration is smaller than the offset, the offset is dropped
                // entirely instead of giving a negative duration.
                if (isFirst && (float) sciter.duration - timeOffset < 0.0F) {
                    timeOffset = 0.0F;
                }

                JSONObject va = new JSONObject();
                va.put("va", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", sciter.startTime)));
                pars.put(va);

                JSONArray jevs = new JSONArray();

                for (TouchPoint point : (ArrayList<TouchPoint>) sciter.touchPoints) {
                    JSONArray viewCoors = new JSONArray();
                    viewCoors.put(point.x);
                    viewCoors.put(point.y);
                    viewCoors.put(point.viewId);
                    viewCoors.put(point.type);
                    // Each point becomes [x, y, viewId, type, responsive, time, modifiers,
                    // handled, details]. handled and details are put after the array joins jevs,
                    // and still appear there because jevs holds the same array object.
                    viewCoors.put(point.responsive ? 1 : 0);

                    // A negative offset is treated as no offset
                    float offset = timeOffset;
                    // The negated comparison also turns NaN into 0, which a plain offset < 0 check
                    // would not.
                    if (!(offset >= 0.0F)) {
                        offset = 0.0F;
                    }

                    // Shifts the stored point and its sub-points in place.
                    point.setTime(point.time - offset);
                    Iterator itm = point.subPoints.iterator();

                    TouchPoint embedded;
                    while (itm.hasNext()) {
                        embedded = (TouchPoint) itm.next();
                        embedded.setTime(embedded.time - offset);
                    }

                    // Times that are negative after the shift are written as 0.
                    viewCoors.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", point.time >= 0.0F ? point.time : 0.0F)));
                    JSONArray modifiers = new JSONArray();

                    for (TouchPoint embedded2 : (ArrayList<TouchPoint>) point.subPoints) {
                        JSONArray embeddedTouchCoors = new JSONArray();
                        // Sub-points are written as [type, time, x, y], and their time is not
                        // clamped.
                        embeddedTouchCoors.put(embedded2.type);
                        embeddedTouchCoors.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", embedded2.time)));
                        embeddedTouchCoors.put(embedded2.x);
                        embeddedTouchCoors.put(embedded2.y);
                        modifiers.put(embeddedTouchCoors);
                    }

                    // Points at time 0 or earlier are left out unless they are type 10.
                    if (point.time > 0.0F || point.type == 10) {
                        viewCoors.put(modifiers);
                        jevs.put(viewCoors);
                    }

                    viewCoors.put(point.handled ? 1 : 0);
                    TouchDetails details = point.details;
                    if (details != null) {
                        viewCoors.put(details.toJson());
                    } else {
                        viewCoors.put(new JSONObject());
                    }
                }

                JSONObject timer = new JSONObject();
                timer.put("cor", jevs);
                // at is the start shifted back by the offset, clamped at 0.
                timer.put("at", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", (float) sciter.startTime - timeOffset >= 0.0F ? (float) sciter.startTime - timeOffset : 0.0F)));
                float duration = (float) sciter.duration;
                // The first screen loses the offset and the last one gains it. With an offset of
                // 1.5, a first duration of 4.0 becomes 2.5 and a last duration of 3.0 becomes 4.5.
                // A single screen is both first and last, so its duration is unchanged.
                if (isFirst) {
                    duration -= timeOffset;
                }

                if (!iterEntries.hasNext()) {
                    duration += timeOffset;
                }

                timer.put("vt", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", duration)));
                timer.put("an", sciter.name);
                screens.put(timer);

            }
        } catch (JSONException jsonException) {
            Logs.LogSink logger = Logs.forTag(TAG);
            jsonException.getMessage();
            logger.getClass();
        }
        timeOffset = 0.0F;
        return screens;
    }

    /**
     * Adds an "unknown" entry starting at 0 when there are no screens, serializes, then resets the
     * singleton. screens must be non-null, so this must not be called on a manager that has
     * already been reset.
     */
    public JSONArray buildSessionJson() {
        if (screens.isEmpty()) {
            ScreenEntry screen = new ScreenEntry();
            screen.name = "unknown";
            screen.startTime = 0.0F;
            screens.add(screen);
        }
        JSONArray ss = serializeScreens();
        reset();
        return ss;
    }

}
