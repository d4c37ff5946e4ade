/*
 * Mutable bean holding a list of TrackingVo entries under one activities property; the setter
 * stores the list as given, without copying.
 */
package com.lorvevik.smm.common.model;

import java.util.List;

public class TrackingContainer {

    private List<TrackingVo> activities;

    public List<TrackingVo> getActivities() {

        return activities;
    }

    public void setActivities(List<TrackingVo> activities) {

        this.activities = activities;
    }

}
