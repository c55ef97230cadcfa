package DrataTia;

/**
 * ClassName：JuHeCCBApplcation <br/>
 * Description： 微信keyApp生命周期保存实例<br/>
 */
class JuHeCCBApplcation {
    //微信Key
    public  String WEIXIN_APP_ID = "";
    public  String ccbScheme = "";
    //单例对象
    private static JuHeCCBApplcation shareInstance = null;
    /**
     * Private so that instances come only from getInstance().
     */
    private JuHeCCBApplcation() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one shared instance.
     */
    public synchronized static JuHeCCBApplcation getInstance() {

        if (shareInstance == null) {
            shareInstance = new JuHeCCBApplcation();
        }
        return shareInstance;
    }
}
