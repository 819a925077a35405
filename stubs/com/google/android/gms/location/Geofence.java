// Stand-in for Google Play services, a service of the device that is not served as a jar here.
// The region, expiration and transitions are watched by the device's Play services, which this
// stand-in does not run, so a built geofence keeps only its request id.
package com.google.android.gms.location;

public interface Geofence {
    int GEOFENCE_TRANSITION_ENTER = 1;

    String getRequestId();

    final class Builder {
        String requestId;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            return this;
        }

        public Builder setExpirationDuration(long expirationDuration) {
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            return this;
        }

        /**
         * Builds with no checks, where the library throws when the id, region, transitions or
         * expiration are unset.
         */
        public Geofence build() {
            final String id = requestId;
            return new Geofence() {
                @Override
                public String getRequestId() {
                    return id;
                }
            };
        }
    }
}
