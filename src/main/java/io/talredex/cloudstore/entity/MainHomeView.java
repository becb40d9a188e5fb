/*
 * Holder for the result of combining the two requests into one value. Both fields start null and
 * are filled through setters, so a reader should check each one.
 */
package io.talredex.cloudstore.entity;

import io.talredex.data.entity.distore.MoudleList;
import io.talredex.data.entity.shop.DistributionTimeNode;

/**
 * The home page's module list and delivery time nodes, zipped from two requests.
 */
public class MainHomeView {

    private MoudleList moudleList;
    private DistributionTimeNode distributionTimeNode;

    public MoudleList getMoudleList() {
        return moudleList;
    }

    public void setMoudleList(MoudleList moudleList) {
        this.moudleList = moudleList;
    }

    public DistributionTimeNode getDistributionTimeNode() {
        return distributionTimeNode;
    }

    public void setDistributionTimeNode(DistributionTimeNode distributionTimeNode) {
        this.distributionTimeNode = distributionTimeNode;
    }
}
