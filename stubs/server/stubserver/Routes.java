/*
 * The paths of stubs/server (the stand-in for the hospital's server) and the work each does on its
 * data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubserver.StubServer.get;
import static stubserver.StubServer.plain;
import static stubserver.StubServer.secret;
import static stubserver.StubServer.secretReply;
import static stubserver.StubServer.text;

class Routes {
	private static final Pattern MOBILE = Pattern.compile("^1[34578]\\d{9}$");
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(StubServer s) {
		for (JsonElement doctor : s.list("doctors")) {
			s.files.put(get(doctor.getAsJsonObject(), "DoctorId") + ".png", picture(0x1E88E5));
		}
		JsonObject seedVersion = s.data.getAsJsonObject("version");
		s.files.put(get(seedVersion, "VersionFile"), ("package " + get(seedVersion, "VersionNum") + "\n").repeat(2000).getBytes(StandardCharsets.UTF_8));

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

		// a {CardId, TenantId} query asks for that doctor; a bare card id for the user's own doctor
		s.route("/GetDoctor", body -> {
			String asked = StubServer.secretText(body);
			JsonObject doctor;
			if (asked.startsWith("{")) {
				JsonObject query = JsonParser.parseString(asked).getAsJsonObject();
				doctor = s.first("doctors", "DoctorId", get(query, "CardId"), "TenantId", get(query, "TenantId"));
			} else {
				doctor = QuestionRoutes.ownDoctor(s, asked);
			}
			return secretReply(doctor == null ? new JsonObject() : card(s, doctor));
		});

		// 1 saved; -1 a request without a doctor; -2 no such doctor
		s.route("/SetDoctor", body -> {
			JsonObject card = plain(body);
			if (get(card, "DoctorId") == null) {
				return "-1";
			}
			JsonObject doctor = s.first("doctors", "DoctorId", get(card, "DoctorId"), "TenantId", get(card, "TenantId"));
			if (doctor == null) {
				return "-2";
			}
			doctor.addProperty("DoctorPhone", get(card, "DoctorPhone"));
			doctor.addProperty("DoctorDomain", get(card, "DoctorDomain"));
			for (String[] picture : new String[][] { { "UserPicture", ".png" }, { "UserQRCodePic", "-qr.png" } }) {
				if (get(card, picture[0]) != null) {
					s.files.put(get(doctor, "DoctorId") + picture[1], Base64.getMimeDecoder().decode(get(card, picture[0])));
				}
			}
			return "1";
		});

		// the code is sent to the doctor's mobile and becomes the new password
		s.route("/GetDoctorVerification", body -> {
			String who = StubServer.GSON.fromJson(body, String.class);
			if (who.startsWith("{")) {
				try {
					who = get(com.google.gson.JsonParser.parseString(who).getAsJsonObject(), "CardId");
				} catch (RuntimeException e) {
					return text(-1);
				}
			}
			JsonObject doctor = doctor(s, who);
			if (doctor == null || get(doctor, "DoctorPhone") == null) {
				return text(-2);
			}
			if (!MOBILE.matcher(get(doctor, "DoctorPhone")).matches()) {
				return text(-3);
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			doctor.addProperty("Password", code);
			doctor.addProperty("Code", code);
			return text(code);
		});

		// with the old password, or without it once a code was sent
		s.route("/ChangeUserPass", body -> {
			JsonObject change = plain(body);
			JsonObject doctor = doctor(s, get(change, "UserCardId"));
			String old = get(change, "OldPassWord");
			boolean allowed = doctor != null && (old == null || old.isEmpty() ? get(doctor, "Code") != null : old.equals(get(doctor, "Password")));
			if (!allowed) {
				return text(0);
			}
			doctor.addProperty("Password", get(change, "NewPassWord"));
			doctor.remove("Code");
			return text(1);
		});

		s.route("/GetLastVersion", body -> {
			JsonObject version = s.data.getAsJsonObject("version").deepCopy();
			version.addProperty("VersionUrl", s.url() + "/files/" + get(version, "VersionFile"));
			return version.toString();
		});
	}

	/** The doctor with that user name, phone or id. */
	static JsonObject doctor(StubServer s, String who) {
		for (String key : new String[] { "UserName", "DoctorPhone", "DoctorId" }) {
			JsonObject doctor = s.first("doctors", key, who);
			if (doctor != null) {
				return doctor;
			}
		}
		return null;
	}

	/** A doctor's card as /GetDoctor answers it: pictures as the URLs they are served at. */
	static JsonObject card(StubServer s, JsonObject doctor) {
		JsonObject card = doctor.deepCopy();
		card.remove("Password");
		card.remove("DeviceNbr");
		card.remove("Code");
		for (String[] picture : new String[][] { { "UserPicture", ".png" }, { "UserQRCodePic", "-qr.png" } }) {
			String name = get(doctor, "DoctorId") + picture[1];
			if (s.files.containsKey(name)) {
				card.addProperty(picture[0], s.url() + "/files/" + name);
			}
		}
		return card;
	}

	/** A small placeholder picture: a filled circle. */
	static byte[] picture(int rgb) {
		try {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(rgb));
			g.fillOval(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}
}
