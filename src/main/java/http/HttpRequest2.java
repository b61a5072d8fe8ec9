package http;

import java.util.HashMap;
import java.util.Map;

import call.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request: url, headers, and params sent as the query. An address that is empty or relative
 * is resolved against the server named by the system property {@value #SERVER_PROPERTY}, when set.
 */
public class HttpRequest2 {
  public static final String SERVER_PROPERTY = "gallery.server";

  public String url = "";
  public HashMap<String, String> headers = new HashMap<>();
  public HashMap<String, String> params = new HashMap<>();

  public void addHeader(String name, String value) {
    headers.put(name, value);
  }

  public void addParam(String name, String value) {
    params.put(name, value);
  }

  public Call build() {
    try {
      Request.Builder request = new Request.Builder();
      // The callers may hand in maps parsed from the config, which are null where it has none.
      for (Map.Entry<String, String> header : orEmpty(headers).entrySet()) {
        // A header without a name cannot be sent.
        if (!header.getKey().isEmpty()) {
          request.header(header.getKey(), String.valueOf(header.getValue()));
        }
      }
      return new Call(prepare(request, resolve(url)).build());
    } catch (IllegalArgumentException e) {
      return new Call(null);
    }
  }

  /** Sets the address and the method of the request. */
  protected Request.Builder prepare(Request.Builder request, HttpUrl address) {
    HttpUrl.Builder query = address.newBuilder();
    for (Map.Entry<String, String> param : orEmpty(params).entrySet()) {
      query.addQueryParameter(param.getKey(), param.getValue());
    }
    return request.url(query.build()).get();
  }

  static Map<String, String> orEmpty(Map<String, String> map) {
    return map == null ? Map.of() : map;
  }

  /** The address a request goes to: an empty or relative one is resolved against the setting. */
  public static HttpUrl resolve(String url) {
    String server = System.getProperty(SERVER_PROPERTY);
    HttpUrl absolute = url == null ? null : HttpUrl.parse(url);
    if (absolute != null || url == null || server == null || server.isEmpty()) {
      return HttpUrl.get(String.valueOf(url));
    }
    HttpUrl resolved = HttpUrl.get(server).resolve(url.isEmpty() ? "." : url);
    if (resolved == null) {
      throw new IllegalArgumentException("Not an address: " + url);
    }
    return resolved;
  }
}
