/*
 * The paths of stubs/server (the stand-in for the hospital's server) and the work each does on its
 * data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static stubserver.StubServer.get;
import static stubserver.StubServer.plain;
import static stubserver.StubServer.secret;
import static stubserver.StubServer.secretReply;
import static stubserver.StubServer.text;

class Routes {

	static void register(StubServer s) {
		s.route("/GetHospital", body -> {
			JsonObject hospital = s.data.getAsJsonObject("hospital").deepCopy();
			hospital.addProperty("SvcUrl", s.url());
			JsonObject reply = new JsonObject();
			reply.add("lst", array(List.of(hospital)));
			return reply.toString();
		});

		s.route("/LoginDoctor", body -> {
			JsonObject login = secret(body);
			String name = get(login, "UserName");
			JsonObject doctor = s.first("doctors", "UserName", name);
			if (doctor == null) {
				doctor = s.first("doctors", "DoctorPhone", name);
			}
			JsonObject result = new JsonObject();
			if (doctor == null) {
				result.addProperty("Result", -3);
			} else if (!get(doctor, "Password").equals(get(login, "Password"))) {
				result.addProperty("Result", -4);
			} else {
				// the device that signed in last holds the session
				doctor.add("DeviceNbr", login.get("DeviceNbr"));
				result.addProperty("Result", 1);
				result.addProperty("UserCardId", get(doctor, "DoctorId"));
				result.addProperty("UserName", get(doctor, "DoctorName"));
				result.addProperty("TenantId", get(doctor, "TenantId"));
			}
			return secretReply(result);
		});

		s.route("/JudgeUserExist", body -> {
			JsonObject judge = plain(body);
			JsonObject doctor = s.first("doctors", "DoctorId", get(judge, "UserCardId"), "TenantId", get(judge, "TenantId"));
			boolean same = doctor != null && java.util.Objects.equals(get(doctor, "DeviceNbr"), get(judge, "DeviceNbr"));
			return same ? "1" : "0";
		});

		s.route("/GetUserByDoctorAndroid", body -> {
			JsonObject query = secret(body);
			JsonObject reply = new JsonObject();
			reply.add("Lst", array(s.where("patients", "DoctorId", query.get("CardId").getAsString(), "TenantId", get(query, "TenantId"))));
			return secretReply(reply);
		});

		s.route("/GetLastVersion", body -> {
			JsonObject version = s.data.getAsJsonObject("version").deepCopy();
			version.addProperty("VersionUrl", s.url() + "/files/" + get(version, "VersionFile"));
			return version.toString();
		});
	}

	static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	/** The served files: the new version's package. */
	static byte[] file(StubServer s, String name) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < 2000; i++) {
			out.writeBytes((name + " " + get(s.data.getAsJsonObject("version"), "VersionNum") + "\n").getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}
}
