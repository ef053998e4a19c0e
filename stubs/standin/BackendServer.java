// Stand-in for the app's backend (the graph API): an HTTPS server on 127.0.0.1 that holds the
// device's users, the app-sharing flag, guest users, invites, device secrets and pictures, and
// answers each persisted GraphQL operation the app sends (POST /graphql, {"doc_id", "variables"})
// from that state. Each needs "Authorization: Bearer" with a token the device's auth service
// issued (IssuedTokens), whose account is named by the Android user it was issued on;
// hardware-schema ones also take the device token. GET /graphql?doc=<query> answers a query the
// REST client sends as the persisted operation that reads the same state, with the same token
// check. GET /pictures/<name> serves picture bytes.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendServer {
  /** A user the backend has on this device. */
  public static final class User {
    public final String id;
    public final String name;
    public final boolean guest;
    public boolean deviceOwner;
    public String status = "ACTIVE";
    public String pictureUrl;

    User(String id, String name, boolean guest) {
      this.id = id;
      this.name = name;
      this.guest = guest;
    }
  }

  /** A lock-screen invite the device sent. */
  public static final class Invite {
    public final String id;
    public final String email;
    public final String phoneNumber;

    Invite(String id, String email, String phoneNumber) {
      this.id = id;
      this.email = email;
      this.phoneNumber = phoneNumber;
    }
  }

  /** The queries the REST client sends, each with the persisted operation that answers it. */
  private static final Map<String, String> QUERIES =
      Map.of("{current_device {is_app_sharing_enabled}}", "hw_device_app_sharing_status");

  private static HandshakeCertificates certificates;
  private final HttpServer server;
  private String deviceToken = "device-token";
  private boolean appSharingEnabled;
  private final List<User> users = new ArrayList<>();
  private final List<Invite> invites = new ArrayList<>();
  private final Map<String, String> secrets = new HashMap<>();
  private final Map<String, byte[]> pictures = new HashMap<>();
  private final List<String> operations = new ArrayList<>();

  private BackendServer() throws IOException {
    server = httpsServer();
    server.createContext("/graphql", this::graphql);
    server.createContext("/pictures/", this::picture);
    server.start();
  }

  /** Starts a server on a free port of 127.0.0.1. */
  public static BackendServer start() throws IOException {
    return new BackendServer();
  }

  /**
   * An unstarted HTTPS server on a free port of 127.0.0.1. Its certificate, made once per run, is
   * put in the JVM's trust store (javax.net.ssl.trustStore), the CA store the app trusts.
   */
  public static synchronized HttpsServer httpsServer() throws IOException {
    if (certificates == null) {
      HeldCertificate held = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
      File file = File.createTempFile("backend", ".p12");
      file.deleteOnExit();
      try (OutputStream out = new FileOutputStream(file)) {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("backend", held.certificate());
        store.store(out, "backend".toCharArray());
      } catch (GeneralSecurityException e) {
        throw new IOException(e);
      }
      System.setProperty("javax.net.ssl.trustStore", file.getPath());
      System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
      System.setProperty("javax.net.ssl.trustStorePassword", "backend");
      certificates = new HandshakeCertificates.Builder().heldCertificate(held).build();
    }
    HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(certificates.sslContext()));
    return server;
  }

  /** The base url, ending in "/": the endpoint setting's value. */
  public String url() {
    return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  public synchronized void setDeviceToken(String token) {
    deviceToken = token;
  }

  public synchronized void setAppSharingEnabled(boolean enabled) {
    appSharingEnabled = enabled;
  }

  public synchronized User addDeviceUser(String id, String name, boolean deviceOwner) {
    User user = new User(id, name, false);
    user.deviceOwner = deviceOwner;
    users.add(user);
    return user;
  }

  public synchronized List<User> getGuestUsers() {
    List<User> guests = new ArrayList<>();
    for (User user : users) {
      if (user.guest) {
        guests.add(user);
      }
    }
    return guests;
  }

  public synchronized List<Invite> getInvites() {
    return new ArrayList<>(invites);
  }

  /** Stores picture bytes and returns the url they are served at. */
  public synchronized String putPicture(String name, byte[] bytes) {
    pictures.put(name, bytes);
    return url() + "pictures/" + name;
  }

  /** The doc_id of each operation the server was sent, in order. */
  public synchronized List<String> getOperations() {
    return new ArrayList<>(operations);
  }

  private void picture(HttpExchange exchange) throws IOException {
    byte[] bytes;
    synchronized (this) {
      bytes = pictures.get(exchange.getRequestURI().getPath().substring("/pictures/".length()));
    }
    send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "image/png");
  }

  private void graphql(HttpExchange exchange) throws IOException {
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
    int status = 200;
    JSONObject answer = new JSONObject();
    try {
      try {
        String docId;
        JSONObject input = null;
        String query = exchange.getRequestURI().getRawQuery();
        if ("GET".equals(exchange.getRequestMethod())) {
          docId = query == null || !query.startsWith("doc=") ? null
              : QUERIES.get(URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8));
          if (docId == null) {
            throw new IllegalArgumentException("Unknown query " + query);
          }
        } else {
          JSONObject body =
              new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
          docId = body.getString("doc_id");
          input = body.getJSONObject("variables").optJSONObject("input");
        }
        synchronized (this) {
          operations.add(docId);
          Integer issuedTo = IssuedTokens.userOf(token);
          String accountId =
              docId.startsWith("hw_")
                  ? (token.equals(deviceToken) || issuedTo != null ? "" : null)
                  : issuedTo == null ? null : String.valueOf(issuedTo);
          if (accountId == null) {
            status = 401;
            answer.put("errors", error("Invalid OAuth access token"));
          } else {
            answer.put("data", answer(docId, accountId, input == null ? new JSONObject() : input));
          }
        }
      } catch (JSONException | IllegalArgumentException e) {
        answer = new JSONObject().put("errors", error(String.valueOf(e.getMessage())));
      }
    } catch (JSONException e) {
      throw new IOException(e);
    }
    send(exchange, status, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
  }

  /** The data of one operation, read from and applied to the state. */
  private JSONObject answer(String docId, String accountId, JSONObject input) throws JSONException {
    switch (docId) {
      case "hw_device_app_sharing_status":
        return new JSONObject()
            .put("current_device", new JSONObject().put("is_app_sharing_enabled", appSharingEnabled));
      case "hw_users_on_device":
        JSONArray list = new JSONArray();
        for (User user : users) {
          list.put(
              new JSONObject()
                  .put("id", user.id)
                  .put("name", user.name)
                  .put("user_status", user.status)
                  .put("is_device_owner", user.deviceOwner)
                  .put("profile_photo", new JSONObject().put("uri", user.pictureUrl)));
        }
        return new JSONObject().put("xhw_users_on_device", list);
      case "hw_lockscreen_invite_user":
        String email = text(input, "email");
        String phone = text(input, "phone_number");
        if (email == null && phone == null) {
          throw new IllegalArgumentException("An invite needs an email or a phone number");
        }
        Invite invite = new Invite(UUID.randomUUID().toString(), email, phone);
        invites.add(invite);
        return new JSONObject().put("secondary_user_invite_link", new JSONObject().put("id", invite.id));
      case "oc_create_guest_user":
        User guest = new User(UUID.randomUUID().toString(), String.valueOf(text(input, "first_name")), true);
        users.add(guest);
        return new JSONObject().put("create_guest_user", new JSONObject().put("id", guest.id));
      case "oc_user_device_secret":
        String secret = secrets.computeIfAbsent(accountId, id -> UUID.randomUUID().toString());
        return new JSONObject()
            .put("viewer", new JSONObject().put("user", new JSONObject().put("id", accountId).put("device_secret", secret)));
      default:
        throw new IllegalArgumentException("Unknown doc_id " + docId);
    }
  }

  private static String text(JSONObject input, String key) throws JSONException {
    return input.isNull(key) ? null : input.getString(key);
  }

  private static JSONArray error(String message) throws JSONException {
    return new JSONArray().put(new JSONObject().put("message", message));
  }

  private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
