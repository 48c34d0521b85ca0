/*
 * The question, complaint and weekly plan paths of stubs/server (the stand-in for the hospital's
 * server). Seed times are given as days before today; each user's own doctor is the DoctorId of
 * their patient or doctor row.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.get;
import static stubserver.StubServer.plain;
import static stubserver.StubServer.text;

class QuestionRoutes {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Pattern DAY = Pattern.compile("(\\d+)年(\\d+)月(\\d+)日");
	private static final String[] WEEKDAYS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	static void register(StubServer s) {
		// seed times become QuestionTime once, at start
		for (JsonElement element : s.list("questions")) {
			JsonObject q = element.getAsJsonObject();
			q.addProperty("QuestionTime", LocalDate.now().minusDays(q.remove("DaysAgo").getAsInt()).atTime(LocalTime.parse(get(q, "Clock"))).format(TIME));
			q.remove("Clock");
		}
		// status 1 unanswered, 2 answered; QuestionData "yyyy年MM月dd日" keeps that day's
		s.route("/GetQuestionByDoctor", body -> {
			JsonObject query = plain(body);
			LocalDate day = null;
			if (get(query, "QuestionData") != null) {
				Matcher m = DAY.matcher(get(query, "QuestionData"));
				if (m.find()) {
					day = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
				}
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject q : questions(s, "DoctorId", get(query, "DoctorId"), "QuestionStatus", get(query, "QuestionStatus"))) {
				if (day == null || get(q, "QuestionTime").startsWith(day.toString())) {
					rows.add(q);
				}
			}
			return list(rows);
		});

		// 1 answered; -2 no such unanswered question of this doctor
		s.route("/AckQuestion", body -> {
			JsonObject ack = plain(body);
			JsonObject q = s.first("questions", "QuestionId", get(ack, "QuestionId"), "DoctorId", get(ack, "DoctorId"), "QuestionStatus", "1");
			if (q == null) {
				return text(-2);
			}
			q.addProperty("QuestionStatus", "2");
			q.addProperty("AnswerContent", get(ack, "AckContent"));
			q.addProperty("AnswerName", get(s.first("doctors", "DoctorId", get(ack, "DoctorId")), "DoctorName"));
			q.addProperty("AnswerTime", LocalDateTime.now().format(TIME));
			return text(1);
		});

		// the question goes to the asker's own doctor; 1 asked, -2 the asker has none
		s.route("/PoseQuestion", body -> {
			JsonObject ask = plain(body);
			JsonObject asker = user(s, get(ask, "UserCardId"));
			JsonObject doctor = ownDoctor(s, get(ask, "UserCardId"));
			if (doctor == null) {
				return "-2";
			}
			JsonObject q = new JsonObject();
			q.addProperty("QuestionId", s.list("questions").size() + 1);
			q.addProperty("UserCardId", get(ask, "UserCardId"));
			q.addProperty("DoctorId", get(doctor, "DoctorId"));
			q.addProperty("QuestionName", get(asker, asker.has("DoctorName") ? "DoctorName" : "UserName"));
			q.addProperty("QuestionContent", get(ask, "QuestionContent"));
			q.addProperty("QuestionStatus", "1");
			q.addProperty("QuestionTime", LocalDateTime.now().format(TIME));
			s.list("questions").add(q);
			return "1";
		});

		// the body is the asker's id
		s.route("/GetHisQuestionLst", body -> list(questions(s, "UserCardId", StubServer.GSON.fromJson(body, String.class))));

		// role 1 rates the user's own doctor, 0 that doctor's nurse; -2 incomplete, -3 no nurse, -4 no doctor
		s.route("/ComplainDoctor", body -> {
			JsonObject complain = plain(body);
			if (get(complain, "UserCardId") == null || get(complain, "ComplainLevel") == null || get(complain, "ComplainRole") == null) {
				return "-2";
			}
			JsonObject doctor = ownDoctor(s, get(complain, "UserCardId"));
			if (doctor == null) {
				return "-4";
			}
			String object = "1".equals(get(complain, "ComplainRole")) ? get(doctor, "DoctorName") : get(doctor, "NurseName");
			if (object == null) {
				return "-3";
			}
			JsonObject row = new JsonObject();
			int id = 0;
			for (JsonElement c : s.list("complaints")) {
				id = Math.max(id, c.getAsJsonObject().get("ComplainId").getAsInt());
			}
			row.addProperty("ComplainId", id + 1);
			row.addProperty("UserCardId", get(complain, "UserCardId"));
			row.addProperty("ComplainObject", object);
			row.addProperty("ComplainRole", get(complain, "ComplainRole"));
			row.addProperty("ComplainLevel", get(complain, "ComplainLevel"));
			row.addProperty("ComplainContent", get(complain, "ComplainContent"));
			row.addProperty("ComplainTime", LocalDateTime.now().format(TIME));
			s.list("complaints").add(row);
			return "1";
		});

		s.route("/GetComplainLst", body -> list(s.where("complaints", "UserCardId", StubServer.GSON.fromJson(body, String.class))));

		s.route("/ModifyComplain", body -> {
			JsonObject change = plain(body);
			JsonObject row = s.first("complaints", "ComplainId", get(change, "ComplainId"));
			if (row == null || get(change, "ComplainLevel") == null) {
				return "-2";
			}
			row.addProperty("ComplainLevel", get(change, "ComplainLevel"));
			row.addProperty("ComplainContent", get(change, "ComplainContent"));
			return "1";
		});

		// the body is the id
		s.route("/DeleteComplain", body -> {
			JsonObject row = s.first("complaints", "ComplainId", StubServer.GSON.fromJson(body, String.class));
			return row != null && s.list("complaints").remove(row) ? "1" : "-2";
		});

		// the body is the user's id: this week's plan, Monday (CurrentWeek 1) to Sunday (7)
		s.route("/GetPrescription", body -> {
			JsonObject plan = s.first("weeklyPlans", "UserCardId", StubServer.GSON.fromJson(body, String.class));
			List<JsonObject> days = new ArrayList<>();
			if (plan != null) {
				LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
				for (JsonElement element : plan.getAsJsonArray("Days")) {
					JsonObject day = element.getAsJsonObject();
					int weekday = day.get("Week").getAsInt();
					JsonObject row = new JsonObject();
					row.add("PrescriptionId", plan.get("PrescriptionId"));
					row.addProperty("CurrentWeek", weekday);
					row.addProperty("CurrentDay", WEEKDAYS[weekday - 1]);
					row.addProperty("CurrentDate", monday.plusDays(weekday - 1).toString());
					row.addProperty("CompleteStatus", get(day, "CompleteStatus"));
					row.addProperty("FeelStatus", get(day, "FeelStatus"));
					row.add("PrescriptionBaseLst", day.get("Base"));
					days.add(row);
				}
			}
			return list(days);
		});

		// a day done with a feeling (FinishStatus 1) or not done (0)
		s.route("/SetSportPlanStatus", body -> {
			JsonObject status = plain(body);
			JsonObject plan = s.first("weeklyPlans", "PrescriptionId", get(status, "PrescriptionId"));
			if (plan != null) {
				for (JsonElement element : plan.getAsJsonArray("Days")) {
					JsonObject day = element.getAsJsonObject();
					if (get(day, "Week").equals(get(status, "Week"))) {
						day.addProperty("CompleteStatus", get(status, "FinishStatus"));
						day.addProperty("FeelStatus", get(status, "FeelStatus"));
						return "1";
					}
				}
			}
			return "-2";
		});
	}

	/** A patient or doctor by card id. */
	static JsonObject user(StubServer s, String id) {
		JsonObject user = s.first("patients", "UserCardId", id);
		return user != null ? user : s.first("doctors", "DoctorId", id);
	}

	/** The user's own doctor: a patient's DoctorId, a doctor's MyDoctorId; null when none. */
	static JsonObject ownDoctor(StubServer s, String id) {
		JsonObject patient = s.first("patients", "UserCardId", id);
		JsonObject doctor = s.first("doctors", "DoctorId", id);
		String own = patient != null ? get(patient, "DoctorId") : doctor != null ? get(doctor, "MyDoctorId") : null;
		return own == null ? null : s.first("doctors", "DoctorId", own);
	}

	/** Questions matching the fields, newest first. */
	static List<JsonObject> questions(StubServer s, String... match) {
		List<JsonObject> rows = new ArrayList<>();
		rows.addAll(s.where("questions", match));
		rows.sort((a, b) -> get(b, "QuestionTime").compareTo(get(a, "QuestionTime")));
		return rows;
	}

	static String list(List<JsonObject> rows) {
		JsonObject reply = new JsonObject();
		reply.add("Lst", Routes.array(rows));
		return reply.toString();
	}
}
