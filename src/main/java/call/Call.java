package call;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.ResponseCallback;

/**
 * A request ready to go. enqueue sends it and hands the body of a successful response to the
 * callback's onSuccess on the main thread; a failed request or an error status reaches onFailure.
 */
public final class Call {
  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final Request request;

  public Call(Request request) {
    this.request = request;
  }

  public void enqueue(ResponseCallback callback) {
    if (request == null) {
      MAIN.post(callback::onFailure);
      return;
    }
    CLIENT.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(okhttp3.Call call, IOException e) {
        MAIN.post(callback::onFailure);
      }

      @Override
      public void onResponse(okhttp3.Call call, Response response) {
        try (Response answer = response) {
          if (!answer.isSuccessful()) {
            MAIN.post(callback::onFailure);
            return;
          }
          String body = answer.body().string();
          MAIN.post(() -> callback.onSuccess(answer.code(), body));
        } catch (IOException e) {
          MAIN.post(callback::onFailure);
        }
      }
    });
  }
}
