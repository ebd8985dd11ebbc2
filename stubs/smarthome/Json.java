/*
 * Stand-in for the smart-home cloud server (not available): the JSON helpers shared by the TCP and HTTP sides.
 * Every answer is {"api":..., "retcode":..., "retmsg":..., "data":...} ("api" only on TCP).
 */
package smarthome;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** The answer envelope; api null leaves it out (HTTP). */
    static JsonObject envelope(String api, int retcode, String retmsg, Object data) {
        JsonObject o = new JsonObject();
        if (api != null) o.addProperty("api", api);
        o.addProperty("retcode", retcode);
        o.addProperty("retmsg", retmsg);
        o.add("data", tree(data));
        return o;
    }

    static JsonElement tree(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        return GSON.toJsonTree(data);
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return def;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Returns value, or throws a Failure with the retcode and message when it is null or false. */
    static <T> T need(T value, int retcode, String retmsg) {
        if (value == null || Boolean.FALSE.equals(value)) throw new Failure(retcode, retmsg);
        return value;
    }

    /** A request that cannot be served; the handler answers it with retcode, message and (if given) data. */
    static final class Failure extends RuntimeException {
        final int retcode;
        final Object data;

        Failure(int retcode, String retmsg) {
            this(retcode, retmsg, null);
        }

        Failure(int retcode, String retmsg, Object data) {
            super(retmsg);
            this.retcode = retcode;
            this.data = data;
        }
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
