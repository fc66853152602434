package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.MsgSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.LicenseMgr;
import jp.co.alnevik.vbscore.model.License;

import org.eclipse.swt.widgets.Text;

public class VersionInfoSwt extends PBSwt {

    static final int WINDOW_WIDTH = 250;
    static final int WINDOW_HEIGTH = 200;
    private static final String TITLE = Msg.getTeamList();

    private Text key;

    public VersionInfoSwt() {
        super();

        this.initialize();
    }

    private void initialize() {
        createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
        setGridLayout(2);
        createItemes();
    }

    private void createItemes() {
        addLabel("  About ");
        addLabel_left(Msg.getAppNameLong());
        addLabel("Version ");
        addLabel_left(Msg.getAppVersion());
        addLabel(" Author ");
        addLabel_left(Msg.getAuthor());
        addLabel("     HP ");
        addLabel_left(Msg.getAuthorHP());
        addLabel(" E-mail ");
        addLabel_left(Msg.getAuthorEmail());
        addLabel();
        addOKButton();

        if (!LicenseMgr.hasLicense()) {
            addLabel(Msg.getLicenseKey());
            key = addTextBox("key");

            addLabel();
            addSimpleButton(Msg.getLicenseRegist(), "submit");
        } else {
            addLabel();
            addLabel(Msg.getAlreadyLicenseRegist());
        }
    }

    public void cmdSubmit() {
        String lkey = key.getText();
        if (lkey == null || !lkey.equals(Msg.getCheckKey())) {
            MsgSwt.warn(Msg.getInvalidLicenseKey());
            key.forceFocus();
        } else {
            DBManager.removeByAll(License.class);
            License l = new License();
            l.setKey(lkey);
            DBManager.insert(l);
            MsgSwt.warn(Msg.getSubmited());
            this.cmdOk();
        }

    }

}
