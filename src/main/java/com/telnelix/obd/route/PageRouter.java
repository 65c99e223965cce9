/*
 * Picks which of two screen variants to open, and the matching tag string, for the travel view,
 * oil station map and park map. Every method uses one test: user status "0" or terminal type "02"
 * selects the first variant, otherwise the Car variant, so for the same user a class and its tag
 * come from the same branch.
 */
package com.telnelix.obd.route;

import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.ui.OilStationMap;
import com.telnelix.obd.ui.OilStationMapCar;
import com.telnelix.obd.ui.ParkMap;
import com.telnelix.obd.ui.ParkMapCar;
import com.telnelix.obd.ui.TravelViewCar2;
import com.telnelix.obd.ui.TravelViewCdc;

public class PageRouter {
    public static Class<?> getTravelViewClass(LoginBean user) {
        // Constants come first so a null status or type falls to the else branch, while a null
        // user throws; status "1" with terminal "01" gives TravelViewCar2.
        if ("0".equals(user.getUserStatus()) || "02".equals(user.getTerminalType())) {
            return TravelViewCdc.class;
        } else {
            return TravelViewCar2.class;
        }
    }

    public static String getTravelViewTag(LoginBean user) {
        if ("0".equals(user.getUserStatus()) || "02".equals(user.getTerminalType())) {
            return TravelViewCdc.TAG;
        } else {
            // This variant's tag comes from SIMPLE_NAME, not a TAG field.
            return TravelViewCar2.SIMPLE_NAME;
        }
    }

    public static Class<?> getOilStationClass(LoginBean user) {
        if ("0".equals(user.getUserStatus()) || "02".equals(user.getTerminalType())) {
            return OilStationMap.class;
        } else {
            return OilStationMapCar.class;
        }
    }

    public static String getOilStationTag(LoginBean user) {
        if ("0".equals(user.getUserStatus()) || "02".equals(user.getTerminalType())) {
            return OilStationMap.TAG;
        } else {
            return OilStationMapCar.TAG;
        }
    }

    public static Class<?> getParkClass(LoginBean user) {
        if ("0".equals(user.getUserStatus()) || "02".equals(user.getTerminalType())) {
            return ParkMap.class;
        } else {
            return ParkMapCar.class;
        }
    }

    public static String getParkTag(LoginBean user) {
        if ("0".equals(user.getUserStatus()) || "02".equals(user.getTerminalType())) {
            return ParkMap.TAG;
        } else {
            return ParkMapCar.TAG;
        }
    }
}
