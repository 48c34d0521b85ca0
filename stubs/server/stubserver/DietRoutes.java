/*
 * The diet paths of stubs/server (the stand-in for the hospital's server): a patient's diet
 * prescription, meals by day, and calories planned and eaten. Seed meals are given as days before
 * today.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import static stubserver.StubServer.get;
import static stubserver.StubServer.secret;
import static stubserver.StubServer.secretReply;

class DietRoutes {

	static void register(StubServer s) {
		// the body is the patient's id: the prescription, today's and this week's calories, today's meals and the last 7 days
		s.route("/QueryDietaryCalculate", body -> {
			String id = StubServer.secretText(body);
			JsonObject reply = new JsonObject();
			JsonObject p = s.first("dietPrescriptions", "CardId", id);
			double plan = p == null ? 0 : p.get("DayCaloricPlan").getAsDouble();
			if (p != null) {
				LocalDate start = LocalDate.now().minusDays(p.get("StartDaysAgo").getAsInt());
				reply.addProperty("PresStartTime", start.toString());
				reply.addProperty("PresEndTime", start.plusWeeks(p.get("ManageCycle").getAsInt()).toString());
				reply.addProperty("PresManageCycle", p.get("ManageCycle").getAsInt());
			}
			LocalDate today = LocalDate.now();
			JsonArray history = new JsonArray();
			double week = 0;
			for (int daysAgo = 6; daysAgo >= 0; daysAgo--) {
				double day = calories(meals(s, id, today.minusDays(daysAgo)));
				week += day;
				JsonObject point = new JsonObject();
				point.addProperty("CurrentData", today.minusDays(daysAgo).toString().substring(5));
				point.addProperty("CaloricValue", day);
				history.add(point);
			}
			reply.add("DayCaloricSum", sum(plan, calories(meals(s, id, today))));
			reply.add("WeekCaloricSum", sum(plan * 7, week));
			reply.add("LstDietaryRecordAndroid", Routes.array(meals(s, id, today)));
			reply.add("LstHistoryCaloric", history);
			return secretReply(reply);
		});

		// the meals of the day in Time
		s.route("/QueryDietaryRecordByTimeAndroid", body -> {
			JsonObject query = secret(body);
			JsonObject reply = new JsonObject();
			reply.add("lst", Routes.array(meals(s, get(query, "CardId"), LocalDate.parse(get(query, "Time").substring(0, 10)))));
			return secretReply(reply);
		});
	}

	static List<JsonObject> meals(StubServer s, String id, LocalDate day) {
		return s.where("meals", "CardId", id, "DaysAgo", String.valueOf(LocalDate.now().toEpochDay() - day.toEpochDay()));
	}

	static double calories(List<JsonObject> meals) {
		double total = 0;
		for (JsonObject meal : meals) {
			total += meal.get("Caloric").getAsDouble();
		}
		return total;
	}

	static JsonObject sum(double plan, double real) {
		JsonObject sum = new JsonObject();
		sum.addProperty("CaloricPlanValue", plan);
		sum.addProperty("CaloricRealValue", real);
		sum.addProperty("CaloricBalancedValue", plan - real);
		return sum;
	}
}
