/*
 * Wraps a raw map. clear swaps in a new map instead of emptying the old one, and toJson wraps the
 * current map.
 */
package app.recording;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PropertyBag {
    public Map properties = new HashMap();

    public void clear() {
        properties = new HashMap();
    }

    public JSONObject toJson() {
        return new JSONObject(properties);
    }
}
