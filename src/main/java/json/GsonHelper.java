package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Reads and writes JSON with Gson; a text that does not fit the asked type raises JsonParseError. */
public class GsonHelper {
  private static final Gson GSON = new Gson();

  public <T> T fromJson(String json, Type type) {
    try {
      return GSON.fromJson(json, type);
    } catch (JsonParseException e) {
      throw new JsonParseError(e);
    }
  }

  public String toJson(Object value) {
    return GSON.toJson(value);
  }
}
