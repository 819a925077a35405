// Stand-in for Google Play services, a service of the device that is not served as a jar here.
// The client holds what its builder was given. It has no device service to bind to, so connecting
// tells its callbacks at once that it is connected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    final Builder added;

    GoogleApiClient(Builder added) {
        this.added = added;
    }

    public void connect() {
        // With no callbacks added this throws NullPointerException; the failure listener is never
        // called.
        added.callbacks.onConnected(null);
    }

    public static final class Builder {
        final Context context;
        Api api;
        ConnectionCallbacks callbacks;
        OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            this.api = api;
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener failedListener) {
            this.failedListener = failedListener;
            return this;
        }

        public GoogleApiClient build() {
            // Builds even when addApi was never called, which the library rejects.
            return new GoogleApiClient(this);
        }
    }
}
