package ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad service (no network): an ad request. */
public class AdQuery {
    public final List<String> testDevices;

    private AdQuery(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdQuery build() {
            return new AdQuery(new ArrayList<>(testDevices));
        }
    }
}
