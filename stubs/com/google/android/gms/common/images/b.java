// Stand-in for Google Play services: the type of ImageManager's loader field.
package com.google.android.gms.common.images;

final class b {
}
