// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config): nothing is fetched from
// Google's servers; every value is the app's own default from res/xml/remote_config_defaults.xml (Firebase's
// defaults format), read once on first use. Only the members the app calls.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import free.all.video.downloader.video.downloader.R;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            try {
                Context context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance.readDefaults(context.getResources().getXml(R.xml.remote_config_defaults));
            } catch (Exception e) {
                throw new IllegalStateException("remote config defaults not readable", e);
            }
        }
        return instance;
    }

    private void readDefaults(XmlResourceParser parser) throws Exception {
        String tag = null, key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) tag = parser.getName();
            else if (event == XmlPullParser.END_TAG) tag = null;
            else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
            else if (event == XmlPullParser.TEXT && "value".equals(tag)) values.put(key, parser.getText().trim());
        }
        parser.close();
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return getString(key).matches("(?i)1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
