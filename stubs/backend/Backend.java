package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in: a small working replacement for the app's one JSON backend (the hosts
 * service.example, api.example and backend.example, which stubs/hosts points at this machine).
 * JDK HTTP server on 127.0.0.1 port 80, data in memory, master data from stubs/master.json.
 * Start it alone: mvn -q test-compile exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=test
 */
public class Backend {

	private static HttpServer server;

	private final JSONObject master;
	private final List<JSONObject> members = new ArrayList<JSONObject>();
	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private int lastId = 0;

	Backend(JSONObject master) {
		this.master = master;
		tables.put("vehicle", new ArrayList<JSONObject>());
		tables.put("vehicle_maintenance", new ArrayList<JSONObject>());
		tables.put("vehicle_purpose", new ArrayList<JSONObject>());
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend stand-in listening on 127.0.0.1:80");
	}

	/** Starts the server with empty data; one per JVM. */
	public static synchronized void start() throws IOException, JSONException {
		if (server != null)
			return;
		final Backend backend = new Backend(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/master.json")), StandardCharsets.UTF_8)));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> backend.handle(exchange));
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		try {
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			InputStream body = exchange.getRequestBody();
			params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
			answer = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params);
		} catch (Exception e) {
			answer = "{\"success\":0,\"message\":" + JSONObject.quote(e.toString()) + "}";
			status = 500;
		}
		if (answer == null) {
			status = 404;
			answer = "{}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null || form.isEmpty())
			return params;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}

	String answer(String method, String path, Map<String, String> p) throws JSONException {
		switch (path) {
		case "/master.json":
			return new JSONObject().put("result", masterResult()).toString();
		case "/login.json":
			// credentials come in a POST body, kept out of the logged query string
			return method.equals("POST") ? login(p.get("username"), p.get("password")) : null;
		case "/forgot":
			return success(memberByEmail(p.get("email")) != null ? 1 : 0, null);
		case "/registration.json":
			return register(p);
		case "/profile.json":
			return updateProfile(p);
		case "/vehicle.json":
		case "/vehicle_maintenance.json":
		case "/vehicle_purpose.json":
			String table = path.substring(1, path.length() - ".json".length());
			if (method.equals("GET"))
				return list(table, p);
			if (method.equals("POST"))
				return save(table, p);
			if (method.equals("DELETE"))
				return delete(table, p.get("id"));
		}
		return null;
	}

	// ---------------------------------------------------------------- master data

	private JSONArray rows(String table) throws JSONException {
		return master.getJSONArray(table);
	}

	private String nameOf(String table, String id) throws JSONException {
		JSONArray rows = rows(table);
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).getString("id").equals(id))
				return rows.getJSONObject(i).getString("name");
		return "";
	}

	/** Each table as {data: [...]}; vehicle types carry their performance types and sub types. */
	private JSONObject masterResult() throws JSONException {
		JSONObject result = new JSONObject();
		for (Iterator<String> tables = master.keys(); tables.hasNext();) {
			String table = tables.next();
			result.put(table, new JSONObject().put("data", rows(table)));
		}
		JSONArray types = new JSONArray();
		for (int i = 0; i < rows("vehicle_type").length(); i++) {
			JSONObject type = new JSONObject(rows("vehicle_type").getJSONObject(i).toString());
			JSONArray perfTypes = new JSONArray();
			for (JSONObject perf : where(rows("vehicle_perf_type"), "vehicle_type", type.getString("id"))) {
				JSONObject nested = new JSONObject().put("id", perf.getString("id")).put("name", perf.getString("name"));
				JSONArray subTypes = new JSONArray();
				for (JSONObject sub : where(rows("vehicle_perf_sub_type"), "perf_type", perf.getString("id")))
					subTypes.put(new JSONObject().put("id", sub.getString("id")).put("name", sub.getString("name")));
				perfTypes.put(nested.put("vehicle_perf_sub_type", subTypes));
			}
			types.put(type.put("vehicle_perf_type", perfTypes));
		}
		result.put("vehicle_type", new JSONObject().put("data", types));
		return result;
	}

	private static List<JSONObject> where(JSONArray rows, String key, String value) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).getString(key).equals(value))
				found.add(rows.getJSONObject(i));
		return found;
	}

	// ---------------------------------------------------------------- members

	private static String success(int success, String message) throws JSONException {
		JSONObject answer = new JSONObject().put("success", success);
		if (message != null)
			answer.put("message", message);
		return answer.toString();
	}

	private JSONObject memberByEmail(String email) throws JSONException {
		for (JSONObject member : members)
			if (member.getString("email").equalsIgnoreCase(email == null ? "" : email.trim()))
				return member;
		return null;
	}

	/** Screens ask with the member's id or with its member_id: both find the member. */
	private JSONObject member(String id) throws JSONException {
		for (JSONObject member : members)
			if (member.getString("id").equals(id) || member.getString("member_id").equals(id))
				return member;
		return null;
	}

	private String login(String email, String password) throws JSONException {
		JSONArray data = new JSONArray();
		JSONObject member = memberByEmail(email);
		if (member != null && member.getString("password").equals(password))
			data.put(member);
		return new JSONObject().put("result", new JSONObject().put("data", data)).toString();
	}

	private String register(Map<String, String> p) throws JSONException {
		String email = p.get("email");
		if (memberByEmail(email) != null)
			return success(0, "Email " + email + " is already registered");
		String id = String.valueOf(++lastId);
		JSONObject member = new JSONObject().put("id", id).put("user_id", id).put("member_id", "M" + id).put("code", "C" + id)
				.put("fullname", p.get("fullname")).put("email", email).put("username", email).put("password", p.get("password"))
				.put("birthdate", p.get("birthdate")).put("country", "").put("country_id", "0").put("occupation", "")
				.put("flag", "1").put("user_flag", "1").put("privilege", "member");
		for (String field : new String[] { "address", "city", "phone", "handphone", "hobby", "fb", "twitter", "googleplus", "instagram" })
			member.put(field, JSONObject.NULL);
		members.add(member);
		return success(1, null);
	}

	private String updateProfile(Map<String, String> p) throws JSONException {
		JSONObject member = member(p.get("id"));
		if (member == null)
			return success(0, "Member not found");
		for (String field : new String[] { "fullname", "email", "birthdate", "address", "city", "phone", "handphone", "hobby", "fb",
				"twitter", "googleplus", "instagram", "occupation" })
			member.put(field, p.get(field));
		member.put("username", p.get("email")).put("country_id", p.get("country")).put("country", nameOf("ref_country", p.get("country")));
		if (!p.get("password").isEmpty())
			member.put("password", p.get("password"));
		return success(1, null);
	}

	// ---------------------------------------------------------------- member rows

	private static final Map<String, String[]> FIELDS = new HashMap<String, String[]>();
	static {
		FIELDS.put("vehicle", new String[] { "vehicle_type", "engine_type", "vehicle_model", "brand", "model_name", "color",
				"frame_no", "engine_no", "production_year", "cylinder_volume", "lisence_plate", "remarks" });
		FIELDS.put("vehicle_maintenance", new String[] { "vehicle_id", "perf_type", "perf_sub_type", "equipment", "description",
				"location", "comments", "created_at", "journal_type" });
		FIELDS.put("vehicle_purpose", new String[] { "vehicle_id", "purpose_type", "purpose_sub_type" });
	}

	private JSONObject row(String table, String id) throws JSONException {
		for (JSONObject row : tables.get(table))
			if (row.getString("id").equals(id))
				return row;
		return null;
	}

	private String list(String table, Map<String, String> p) throws JSONException {
		JSONObject member = member(p.get("member_id"));
		JSONArray data = new JSONArray();
		for (JSONObject row : tables.get(table)) {
			if (member == null || !row.getString("member_id").equals(member.getString("id")))
				continue;
			if (p.containsKey("journal_type") && !row.getString("journal_type").equals(p.get("journal_type")))
				continue;
			data.put(withNames(table, new JSONObject(row.toString())));
		}
		return new JSONObject().put("result", new JSONObject().put("data", data)).toString();
	}

	/** Joins the names that the lists show, from the master data and the member's vehicles. */
	private JSONObject withNames(String table, JSONObject row) throws JSONException {
		if (table.equals("vehicle"))
			return row.put("vehicle_type_name", nameOf("vehicle_type", row.getString("vehicle_type")))
					.put("engine_type_name", nameOf("engine_type", row.getString("engine_type")))
					.put("vehicle_model_name", nameOf("vehicle_model", row.getString("vehicle_model")));
		JSONObject vehicle = row("vehicle", row.getString("vehicle_id"));
		row.put("vehicle_name", vehicle == null ? "" : vehicle.getString("brand") + " " + vehicle.getString("model_name"));
		if (table.equals("vehicle_purpose"))
			return row.put("purpose_type_name", nameOf("vehicle_purpose_type", row.getString("purpose_type")))
					.put("purpose_sub_type_name", nameOf("vehicle_purpose_sub_type", row.getString("purpose_sub_type")));
		return row.put("perf_type_name", nameOf("vehicle_perf_type", row.getString("perf_type")))
				.put("perf_sub_type_name", nameOf("vehicle_perf_sub_type", row.getString("perf_sub_type")))
				.put("equipment_name", nameOf("vehicle_equipment", row.getString("equipment")));
	}

	/** With "id" an update of that row, without it a new row of the member. */
	private String save(String table, Map<String, String> p) throws JSONException {
		JSONObject member = member(p.get("member_id"));
		if (member == null)
			return success(0, "Member not found");
		JSONObject row;
		if (p.containsKey("id")) {
			row = row(table, p.get("id"));
			if (row == null)
				return success(0, "Data not found");
		} else {
			row = new JSONObject().put("id", String.valueOf(++lastId));
			tables.get(table).add(row);
		}
		row.put("member_id", member.getString("id"));
		for (String field : FIELDS.get(table)) {
			String value = p.containsKey(field) ? p.get(field) : "";
			// an empty reference is stored as "0", as the screens read it
			boolean reference = field.endsWith("_type") || field.equals("vehicle_model") || field.equals("equipment");
			row.put(field, value.isEmpty() && reference ? "0" : value);
		}
		return new JSONObject(success(1, null)).put("id", row.getString("id")).toString();
	}

	private String delete(String table, String id) throws JSONException {
		JSONObject row = row(table, id);
		if (row == null)
			return success(0, "Data not found");
		tables.get(table).remove(row);
		return success(1, null);
	}
}
