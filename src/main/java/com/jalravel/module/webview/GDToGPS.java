/*
 * Shifts an AMap DPoint by a nonlinear latitude and longitude offset and returns the corrected
 * point. delta() feeds the point's offsets from longitude 105 and latitude 35 into the two
 * polynomial-and-sine helpers. It then scales their results into degrees with curvature terms
 * built from a and ee, and subtracts them once.
 */
package com.jalravel.module.webview;

import com.amap.api.location.DPoint;

public class GDToGPS {

    private static double PI = 3.14159265358979324;

    public static DPoint delta(DPoint loc) {
        // At longitude 105 and latitude 35 both offsets are zero, so every sine term vanishes and
        // the helpers return -100 and 300. The steps below turn these into about -0.000901 and
        // 0.003286 degrees, giving latitude 35.000901 and longitude 104.996714.
        double dLat = transformLat ( loc.getLongitude () - 105.0, loc.getLatitude () - 35.0 );
        double dLon = transformLon ( loc.getLongitude () - 105.0, loc.getLatitude () - 35.0 );
        double radLat = loc.getLatitude () / 180.0 * PI;
        double magic = Math.sin ( radLat );
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt ( magic );
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos ( radLat ) * PI);
        return new DPoint ( loc.getLatitude () - dLat, loc.getLongitude () - dLon );
    }

    private static double transformLon(double x, double y) {
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt ( Math.abs ( x ) );
        dLon += (20.0 * Math.sin ( 6.0 * x * PI ) + 20.0 * Math.sin ( 2.0 * x * PI )) * 2.0 / 3.0;
        dLon += (20.0 * Math.sin ( x * PI ) + 40.0 * Math.sin ( x / 3.0 * PI )) * 2.0 / 3.0;
        dLon += (150.0 * Math.sin ( x / 12.0 * PI ) + 300.0 * Math.sin ( x / 30.0 * PI )) * 2.0 / 3.0;
        return dLon;
    }

    private static double transformLat(double x, double y) {
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt ( Math.abs ( x ) );
        dLat += (20.0 * Math.sin ( 6.0 * x * PI ) + 20.0 * Math.sin ( 2.0 * x * PI )) * 2.0 / 3.0;
        dLat += (20.0 * Math.sin ( y * PI ) + 40.0 * Math.sin ( y / 3.0 * PI )) * 2.0 / 3.0;
        dLat += (160.0 * Math.sin ( y / 12.0 * PI ) + 320 * Math.sin ( y * PI / 30.0 )) * 2.0 / 3.0;
        return dLat;
    }
}
