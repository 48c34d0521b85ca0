/*
 * The patient paths of stubs/server (the stand-in for the hospital's server): prescriptions, their
 * exercise log and heart rates, and health checks. Seed dates are given as days before today.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.get;
import static stubserver.StubServer.plain;

class PatientRoutes {
	private static final String[] ADJUST_FIELDS = { "CurrentOxy", "CurrentKzu", "OxySportType", "LstOxySportWeek", "OxyHeartRange",
			"OxyTime", "KzuSportType", "LstKzuWeek", "KzuGroupNum", "CheckDoctor" };

	static void register(StubServer s) {
		s.route("/ComputePrescriptionFinish", body -> {
			JsonObject query = plain(body);
			JsonObject p = s.first("prescriptions", "UserCardId", get(query, "UserId"), "TenantId", get(query, "TenantId"));
			JsonObject reply = new JsonObject();
			if (p == null) {
				reply.add("SumPrescriptionRun", new JsonArray());
				return reply.toString();
			}
			LocalDate start = LocalDate.now().minusDays(p.get("StartDaysAgo").getAsInt());
			LocalDate end = LocalDate.parse(get(query, "EndDate"));
			LocalDate weekStart = end.minusDays(6).isBefore(start) ? start : end.minusDays(6);
			List<JsonObject> runs = runs(s, p, weekStart, end);
			int plan = p.get("DayPlanTime").getAsInt();
			int week = 0;
			int today = 0;
			int complete = 0;
			for (JsonObject run : runs) {
				int time = run.get("SportTime").getAsInt();
				week += time;
				complete += time >= plan ? 1 : 0;
				today = run.get("Date").getAsString().equals(end.toString()) ? time : today;
			}
			reply.addProperty("PrescriptionStartTime", start.toString());
			reply.addProperty("PrescriptionEndTime", start.plusDays(84).toString());
			reply.addProperty("ManageObject", get(p, "ManageObject"));
			reply.addProperty("DayPlanTime", plan);
			reply.addProperty("WeekPlanTime", p.get("WeekPlanTime").getAsInt());
			reply.addProperty("DayRealTime", today);
			reply.addProperty("WeekRealTime", week);
			reply.addProperty("SumDayComplete", complete);
			reply.addProperty("SumDayNoComplete", Math.max(0, (int) (end.toEpochDay() - weekStart.toEpochDay()) + 1 - complete));
			reply.add("SumPrescriptionRun", Routes.array(runs));
			return reply.toString();
		});

		s.route("/UpdateManageObject", body -> {
			JsonObject change = plain(body);
			JsonObject p = s.first("prescriptions", "UserCardId", get(change, "userId"), "TenantId", get(change, "TenantId"));
			if (p == null) {
				return "0";
			}
			p.addProperty("ManageObject", get(change, "ManageObj"));
			return "1";
		});

		s.route("/GetPrescriptionAdjust", body -> {
			JsonObject query = plain(body);
			JsonObject p = s.first("prescriptions", "UserCardId", get(query, "CardId"), "TenantId", get(query, "TenantId"));
			JsonObject reply = new JsonObject();
			reply.addProperty("PrescriptionId", p == null ? 0 : p.get("PrescriptionId").getAsInt());
			if (p != null) {
				for (String field : ADJUST_FIELDS) {
					if (p.has(field)) {
						reply.add(field, p.get(field));
					}
				}
				reply.addProperty("TenantId", get(p, "TenantId"));
			}
			return reply.toString();
		});

		s.route("/SavePrescriptionAdjust", body -> {
			JsonObject adjust = plain(body);
			JsonObject p = s.first("prescriptions", "PrescriptionId", get(adjust, "PrescriptionId"), "TenantId", get(adjust, "TenantId"));
			if (p == null) {
				return "0";
			}
			for (String field : ADJUST_FIELDS) {
				p.add(field, adjust.get(field));
			}
			return "1";
		});

		// average heart rate per day between the two dates
		s.route("/QueryHeartSum", body -> {
			JsonObject query = plain(body);
			JsonObject p = s.first("prescriptions", "UserCardId", get(query, "UserCardId"), "TenantId", get(query, "TenantId"));
			Map<String, List<Integer>> days = new TreeMap<>();
			for (JsonObject run : runs(s, p, LocalDate.parse(get(query, "StartTime")), LocalDate.parse(get(query, "EndTime")))) {
				days.computeIfAbsent(get(run, "Date"), d -> new ArrayList<>()).add(run.get("AvgHeart").getAsInt());
			}
			JsonArray lst = new JsonArray();
			for (Map.Entry<String, List<Integer>> day : days.entrySet()) {
				JsonObject sum = new JsonObject();
				sum.addProperty("DateRange", day.getKey().substring(5));
				sum.addProperty("SumType", get(query, "SumType"));
				sum.addProperty("AvgHeart", (int) Math.round(day.getValue().stream().mapToInt(Integer::intValue).average().orElse(0)));
				lst.add(sum);
			}
			JsonObject reply = new JsonObject();
			reply.add("lst", lst);
			if (p != null) {
				reply.addProperty("HeartRange", get(p, "OxyHeartRange"));
				reply.addProperty("HeartThreshold", p.get("HeartThreshold").getAsInt());
			}
			return reply.toString();
		});

		// the whole prescription's exercise days up to the date
		s.route("/GetCurrentHeartData", body -> {
			JsonObject query = plain(body);
			JsonObject p = s.first("prescriptions", "UserCardId", get(query, "UserId"), "TenantId", get(query, "TenantId"));
			JsonObject reply = new JsonObject();
			if (p == null) {
				reply.add("SumPrescriptionRun", new JsonArray());
				return reply.toString();
			}
			LocalDate end = LocalDate.parse(get(query, "EndDate"));
			List<JsonObject> runs = runs(s, p, LocalDate.now().minusDays(p.get("StartDaysAgo").getAsInt()), end);
			reply.addProperty("PrescriptionId", p.get("PrescriptionId").getAsInt());
			reply.addProperty("PlanDayTime", p.get("DayPlanTime").getAsInt());
			reply.addProperty("PlanWeekTime", p.get("WeekPlanTime").getAsInt());
			reply.addProperty("HeartRange", get(p, "OxyHeartRange"));
			reply.addProperty("HeartThreshold", p.get("HeartThreshold").getAsInt());
			reply.addProperty("Result", 1);
			reply.add("SumPrescriptionRun", Routes.array(runs));
			return reply.toString();
		});

		// the body is the patient's id; the latest check
		s.route("/GetUserHealth", body -> {
			String id = StubServer.GSON.fromJson(body, String.class);
			JsonObject latest = null;
			for (JsonObject check : s.where("healthChecks", "UserCardId", id)) {
				if (latest == null || check.get("DaysAgo").getAsInt() < latest.get("DaysAgo").getAsInt()) {
					latest = check;
				}
			}
			JsonObject reply = latest == null ? new JsonObject() : latest.deepCopy();
			if (latest != null) {
				reply.remove("DaysAgo");
				reply.addProperty("CheckTime", LocalDate.now().minusDays(latest.get("DaysAgo").getAsInt()).toString());
			}
			return reply.toString();
		});
	}

	/** The prescription's exercise days between the dates, oldest first, as PrescriptionRunBase. */
	static List<JsonObject> runs(StubServer s, JsonObject p, LocalDate from, LocalDate to) {
		List<JsonObject> runs = new ArrayList<>();
		if (p == null) {
			return runs;
		}
		LocalDate start = LocalDate.now().minusDays(p.get("StartDaysAgo").getAsInt());
		for (JsonElement element : s.list("sportLogs")) {
			JsonObject log = element.getAsJsonObject();
			LocalDate date = LocalDate.now().minusDays(log.get("DaysAgo").getAsInt());
			if (get(log, "UserCardId").equals(get(p, "UserCardId")) && !date.isBefore(from) && !date.isAfter(to)) {
				JsonObject run = new JsonObject();
				run.addProperty("Week", (int) ((date.toEpochDay() - start.toEpochDay()) / 7) + 1);
				run.addProperty("Date", date.toString());
				run.add("AvgHeart", log.get("AvgHeart"));
				run.add("SportTime", log.get("SportTime"));
				runs.add(run);
			}
		}
		runs.sort(Comparator.comparing(run -> get(run, "Date")));
		return runs;
	}
}
