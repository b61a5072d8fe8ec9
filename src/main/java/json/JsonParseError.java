package json;

/** A JSON text that does not fit the type asked for. */
public class JsonParseError extends IllegalArgumentException {
  public JsonParseError(Throwable cause) {
    super(cause);
  }
}
