/* Stand-in for the app's own server, garage part (see StandInServer): the cars a user has diagnosed, saved by the
   diagnosis home pages (/user/car/edit, one per VIN), listed by the garage (/user/car/list), shown
   (/user/car/detail) and deleted (/user/car/delete). In memory. Result shape: com/talmedex/ysnetwork/entity/CarInfo. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import static standin.server.StandInServer.PREFIX;

public final class Garage {

    /** The CarInfo fields the app sends as they are. */
    private static final String[] FIELDS = {"brandCode", "modelCode", "yearCode", "mileage", "engine", "carModel",
            "carYear", "carModelId", "obd2CarBrand"};

    private final StandInServer server;
    private final List<JsonObject> cars = new ArrayList<>();
    private int nextId = 1;

    Garage(StandInServer server) {
        this.server = server;
        server.handle(PREFIX + "/user/car/edit", this::edit);
        server.handle(PREFIX + "/user/car/list", this::list);
        server.handle(PREFIX + "/user/car/detail", this::detail);
        server.handle(PREFIX + "/user/car/delete", this::delete);
    }

    /** The cars saved for an account, oldest first. */
    public List<JsonObject> cars(int userId) {
        synchronized (server) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : cars) {
                if (c.get("userId").getAsInt() == userId) {
                    mine.add(c.deepCopy());
                }
            }
            return mine;
        }
    }

    /** Saves the car of this VIN for the user (a new one, or the saved one updated with the values given). */
    private Object edit(Request r) throws Failure {
        int user = r.account().id;
        String vin = r.required("vin");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject car = null;
        for (JsonObject c : cars) {
            if (c.get("userId").getAsInt() == user && c.get("vin").getAsString().equals(vin)) {
                car = c;
            }
        }
        if (car == null) {
            car = new JsonObject();
            car.addProperty("id", nextId++);
            car.addProperty("userId", user);
            car.addProperty("vin", vin);
            car.addProperty("createTime", now);
            cars.add(car);
        }
        for (String f : FIELDS) {
            if (!r.string(f).isEmpty()) {
                car.addProperty(f, r.string(f));
            }
        }
        if (car.has("obd2CarBrand")) {
            car.addProperty("carBrand", car.get("obd2CarBrand").getAsString());   // the make, as the app names it
        }
        car.addProperty("updateTime", now);
        return car.deepCopy();
    }

    private Object list(Request r) throws Failure {
        JsonArray list = new JsonArray();
        cars(r.account().id).forEach(list::add);
        return list;
    }

    private JsonObject own(Request r) throws Failure {
        int user = r.account().id;
        int id = r.integer("id", 0);
        for (JsonObject c : cars) {
            if (c.get("id").getAsInt() == id && c.get("userId").getAsInt() == user) {
                return c;
            }
        }
        throw new Failure(StandInServer.NOT_FOUND, "No such car");
    }

    private Object detail(Request r) throws Failure {
        return own(r).deepCopy();
    }

    private Object delete(Request r) throws Failure {
        cars.remove(own(r));
        return null;
    }
}
