/*
 * Turns the inherited request into a POST whose body is a URL-encoded form of the params, so the
 * address keeps no query.
 */
package http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** A POST request: the params go as a form. */
public class HttpRequest extends HttpRequest2 {
  @Override
  protected Request.Builder prepare(Request.Builder request, HttpUrl address) {
    FormBody.Builder form = new FormBody.Builder();
    for (Map.Entry<String, String> param : orEmpty(params).entrySet()) {
      form.add(param.getKey(), String.valueOf(param.getValue()));
    }
    return request.url(address).post(form.build());
  }
}
