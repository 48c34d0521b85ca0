/*
 * The health record paths of stubs/server (the stand-in for the hospital's server): body, blood
 * pressure, blood sugar and blood fat readings, their daily averages, and the diet. Seed readings
 * carry either a fixed Time or DaysAgo and Clock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.get;
import static stubserver.StubServer.secret;
import static stubserver.StubServer.secretReply;

class HealthRoutes {
	/** Each kind of reading: its seed list, paths, record name and the fields averaged as Sum fields. */
	private static final String[][] KINDS = {
			{ "bodyQuality", "/QueryBodyQualityAndroid", "/QueryBodyQualitySum", "BodyQuality", "user_weight:AvgWeight", "user_height:AvgHeight", "user_bmi:AvgBmi" },
			{ "bloodPressure", "/QueryBloodPressureAndroid", "/QueryBloodPressureSum", "BloodPressure", "user_sbp:AvgSbp", "user_dbp:AvgDbp" },
			{ "bloodSugar", "/QueryBloodSugarAndroid", "/QueryBloodSugarSum", "BloodSugar", "user_fbg:AvgFbg", "user_pbg:AvgPbg" },
			{ "bloodFat", "/QueryBloodFatAndroid", "/QueryBloodFatSum", "BloodFat", "TC:AvgTC", "TG:AvgTG", "HDL:AvgHDL", "LDL:AvgLDL" } };
	private static final DateTimeFormatter SEED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter MEASURE = DateTimeFormatter.ofPattern("yyyy/M/d H:mm:ss");

	static void register(StubServer s) {
		for (String[] kind : KINDS) {
			// newest first, PageSize at a time
			s.route(kind[1], body -> {
				JsonObject query = secret(body);
				List<JsonObject> readings = readings(s, kind, get(query, "UserCardId"));
				int size = query.get("PageSize").getAsInt();
				int from = Math.min(readings.size(), query.get("index").getAsInt() * size);
				JsonObject reply = new JsonObject();
				reply.add("Lst", Routes.array(readings.subList(from, Math.min(readings.size(), from + size))));
				return secretReply(reply);
			});
			// the average of each day between the dates
			s.route(kind[2], body -> {
				JsonObject query = secret(body);
				LocalDate start = LocalDate.parse(get(query, "StartTime"));
				LocalDate end = LocalDate.parse(get(query, "EndTime"));
				Map<LocalDate, List<JsonObject>> days = new TreeMap<>();
				for (JsonObject reading : readings(s, kind, get(query, "UserCardId"))) {
					LocalDate day = LocalDateTime.parse(get(reading, "measure_time"), MEASURE).toLocalDate();
					if (!day.isBefore(start) && !day.isAfter(end)) {
						days.computeIfAbsent(day, d -> new ArrayList<>()).add(reading);
					}
				}
				JsonArray lst = new JsonArray();
				for (Map.Entry<LocalDate, List<JsonObject>> day : days.entrySet()) {
					JsonObject sum = new JsonObject();
					sum.addProperty("DateRange", day.getKey().toString().substring(5));
					sum.addProperty("SumType", get(query, "SumType"));
					for (int i = 4; i < kind.length; i++) {
						String[] field = kind[i].split(":");
						double total = 0;
						for (JsonObject reading : day.getValue()) {
							total += reading.get(field[0]).getAsDouble();
						}
						sum.addProperty(field[1], Math.round(total / day.getValue().size() * 100) / 100.0);
					}
					lst.add(sum);
				}
				JsonObject reply = new JsonObject();
				reply.add("Lst", lst);
				return secretReply(reply);
			});
		}

		// the body is the patient's id; the latest reading of each kind (status 0: none)
		s.route("/GetLastHealthRecord", body -> {
			String id = StubServer.secretText(body);
			JsonObject reply = new JsonObject();
			for (String[] kind : KINDS) {
				List<JsonObject> readings = readings(s, kind, id);
				JsonObject latest = new JsonObject();
				latest.addProperty("measure_status", 0);
				reply.add(kind[3], readings.isEmpty() ? latest : readings.get(0));
			}
			return secretReply(reply);
		});
		DietRoutes.register(s);
	}

	/** A patient's readings of a kind, newest first, with measure_time and measure_status. */
	static List<JsonObject> readings(StubServer s, String[] kind, String id) {
		List<JsonObject> readings = new ArrayList<>();
		for (JsonObject seed : s.where(kind[0], "user_cardid", id)) {
			JsonObject reading = seed.deepCopy();
			LocalDateTime time = reading.has("Time") ? LocalDateTime.parse(get(reading, "Time"), SEED)
					: LocalDate.now().minusDays(reading.get("DaysAgo").getAsInt()).atTime(java.time.LocalTime.parse(get(reading, "Clock")));
			reading.remove("Time");
			reading.remove("DaysAgo");
			reading.remove("Clock");
			reading.addProperty("measure_time", time.format(MEASURE));
			reading.addProperty("measure_status", status(kind[0], reading));
			readings.add(reading);
		}
		readings.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(get(r, "measure_time"), MEASURE)).reversed());
		return readings;
	}

	/** body 1 thin, 2 normal, 3 overweight, 4 obese; blood pressure and sugar 1 normal, 2 high, 3 low; blood fat 1 normal, 2 abnormal. */
	static int status(String kind, JsonObject r) {
		switch (kind) {
		case "bodyQuality":
			double bmi = r.get("user_bmi").getAsDouble();
			return bmi < 18.5 ? 1 : bmi < 24 ? 2 : bmi < 28 ? 3 : 4;
		case "bloodPressure":
			double sbp = r.get("user_sbp").getAsDouble();
			double dbp = r.get("user_dbp").getAsDouble();
			return sbp >= 140 || dbp >= 90 ? 2 : sbp < 90 || dbp < 60 ? 3 : 1;
		case "bloodSugar":
			double fbg = r.get("user_fbg").getAsDouble();
			double pbg = r.get("user_pbg").getAsDouble();
			return fbg > 6.1 || pbg > 7.8 ? 2 : (fbg > 0 && fbg < 3.4) || (pbg > 0 && pbg < 3.6) ? 3 : 1;
		default:
			boolean normal = r.get("TC").getAsDouble() <= 5.7 && r.get("TG").getAsDouble() <= 1.7
					&& r.get("HDL").getAsDouble() >= 1.0 && r.get("LDL").getAsDouble() <= 3.4;
			return normal ? 1 : 2;
		}
	}
}
