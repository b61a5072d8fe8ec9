package json;

/** A JSON text that does not fit the type asked for. */
public class JsonParseError extends RuntimeException {
  public JsonParseError(Throwable cause) {
    super(cause);
  }
}
