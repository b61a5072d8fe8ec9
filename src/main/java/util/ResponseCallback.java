package util;

/**
 * What a request or a parse task hands its result to, on the main thread: onSuccess with the
 * status code and the result (the response body as a String, or a task's String[]), or onFailure.
 */
public abstract class ResponseCallback {
  /** The kind of result the caller expects: 1 for a response body, 0 for a parse task's array. */
  public final int resultKind;

  public ResponseCallback(int type) {
    this.resultKind = type;
  }

  public abstract void onSuccess(int code, Object result);

  public abstract void onFailure();
}
