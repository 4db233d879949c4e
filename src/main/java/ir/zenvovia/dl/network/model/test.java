package ir.zenvovia.dl.network.model;

import unnamed.cq2;

/**
 * Holds only a status string read from the response key "status".
 */
public class test {
    public String getstatustest() {
        return status;
    }

    public void setstatustest(String status) {
        this.status = status;
    }

    @cq2("status")
    private String status;
}
