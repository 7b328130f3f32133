// Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map), which no registry here serves:
// the map a MapView hands out; callers only keep it.
package com.baidu.mapapi.map;

public class BaiduMap {
}
