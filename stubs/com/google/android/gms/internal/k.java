// Stand-in for Google Play services: the type of ImageManager's memory cache field.
package com.google.android.gms.internal;

public final class k {
}
