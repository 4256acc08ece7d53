// Stand-in for AMap's location SDK (com.amap.api:location): the served SDK cannot find a position
// in high-accuracy mode without its network service. Gets the client's one result.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
