/*
 * Holds a version record with versionId and ver on top of VBSModel.
 */
package jp.co.alnevik.vbscore.model;

import java.sql.Timestamp;

public class Version extends VBSModel {

    private static final long serialVersionUID = 8885091757351956076L;

    private int versionId;
    private int ver;

    /**
     * These four timestamp overrides only delegate to the superclass, so behavior is unchanged.
     */
    @Override
    public Timestamp getCreateDt() {
        return super.getCreateDt();
    }

    @Override
    public Timestamp getUpdateDt() {
        return super.getUpdateDt();
    }

    @Override
    public void setCreateDt(Timestamp createDt) {
        super.setCreateDt(createDt);
    }

    @Override
    public void setUpdateDt(Timestamp updateDt) {
        super.setUpdateDt(updateDt);
    }
}
