-- The bundled database res/raw/anmccdb (copied to anmcc.db on first start): the tables the DAOs
-- of com.lanvovia.xjmc.db.dao read, with one set of rows per language (cn, uyg).
-- Made with: sqlite3 src/main/res/raw/anmccdb < src/main/sql/anmccdb.sql (on a fresh file).
-- user_version is DaoMaster.SCHEMA_VERSION, so the open helper neither creates nor upgrades.
PRAGMA user_version = 1;
BEGIN;
CREATE TABLE 'T_MAIN_MENU' ('ID' INTEGER PRIMARY KEY NOT NULL ,'MENU_NAME' TEXT,'MENU_SORT' INTEGER,'MENU_ACTIVITY' TEXT,'MENU_ICON' TEXT,'NEED_LOGIN' TEXT,'VERSION' INTEGER,'A_USABLE' INTEGER,'MENU_URL' TEXT,'LANG' TEXT,'ALIAS' TEXT);
CREATE TABLE 'T_CHILDREN_MENU' ('ID' INTEGER PRIMARY KEY NOT NULL ,'NAME' TEXT,'MENU_TITLE' TEXT,'MENU_TYPE' INTEGER,'MENU_ACTION' TEXT,'MENU_ICON' TEXT,'MENU_SORT' INTEGER,'menu_version' INTEGER,'SYS_CFG' INTEGER,'USER_CFG' INTEGER,'APK_DOWN_URL' TEXT,'APK_PACKAGE' TEXT,'APK_STARTACTIVITY' TEXT,'APK_VERSION' INTEGER,'APK_SIZE' INTEGER,'APK_UPDATEINFO' TEXT,'VERSION' INTEGER,'A_USABLE' INTEGER,'Lang' TEXT);
CREATE TABLE 'T_BIS_TYPE' ('Y_ID' INTEGER PRIMARY KEY NOT NULL ,'Y_NAME' TEXT,'Y_DES' TEXT,'Y_SORT' INTEGER,'Y_ICON' TEXT,'VERSION' INTEGER,'A_USABLE' INTEGER,'LANG' TEXT);
CREATE TABLE 'T_BIS' ('B_ID' INTEGER PRIMARY KEY NOT NULL ,'B_SID' TEXT,'B_NAME' TEXT,'B_IMAGE' TEXT,'B_DES' TEXT,'B_INTRODUCE' TEXT,'B_RATE' TEXT,'B_EFFECT' TEXT,'PTL_NAME' TEXT,'V_NAME' TEXT,'B_TYPE' TEXT,'BRAND' TEXT,'CITY' TEXT,'FBFID' INTEGER,'B_SORT' INTEGER,'B_SORT1' INTEGER,'B_SORT2' INTEGER,'B_SORT3' INTEGER,'VERSION' INTEGER,'A_USABLE' INTEGER,'LANG' TEXT,'FEE' TEXT,'SELECTED_INFO' TEXT,'C_URL' TEXT,'B_MOLD' TEXT);
CREATE TABLE 'T_LINKED_BIS' ('C_ID' INTEGER PRIMARY KEY NOT NULL ,'C_B_ID' TEXT,'C_L_B_ID' TEXT,'VERSION' INTEGER,'A_USABLE' INTEGER);
CREATE TABLE 'T_SQLITEDB_CONFIG' ('PLATFORM' TEXT,'VERSION' INTEGER);
-- Main menu: ALIAS is the tab code (MAIN, SERVICE, MY), MENU_ACTIVITY the tab's fragment.
INSERT INTO T_MAIN_MENU VALUES (1,'首页',1,'com.lanvovia.xjmc.ui.activity.home.fragments.MainFragment','push_icon','0',1,0,NULL,'cn','MAIN');
INSERT INTO T_MAIN_MENU VALUES (2,'服务',2,'com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment.ServiceFragment','push_icon','0',1,0,NULL,'cn','SERVICE');
INSERT INTO T_MAIN_MENU VALUES (3,'我的',3,'com.lanvovia.xjmc.ui.activity.home.fragments.MyMobileFragment','push_icon','1',1,0,NULL,'cn','MY');
INSERT INTO T_MAIN_MENU VALUES (4,'活动',4,'com.lanvovia.xjmc.ui.activity.home.fragments.H5BaseFragment','push_icon','0',1,0,'http://127.0.0.1:8081/appClientWap/activity.html','cn','H5');
INSERT INTO T_MAIN_MENU VALUES (101,'باش بەت',1,'com.lanvovia.xjmc.ui.activity.home.fragments.MainFragment','push_icon','0',1,0,NULL,'uyg','MAIN');
INSERT INTO T_MAIN_MENU VALUES (102,'مۇلازىمەت',2,'com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment.ServiceFragment','push_icon','0',1,0,NULL,'uyg','SERVICE');
INSERT INTO T_MAIN_MENU VALUES (103,'مېنىڭ',3,'com.lanvovia.xjmc.ui.activity.home.fragments.MyMobileFragment','push_icon','1',1,0,NULL,'uyg','MY');
INSERT INTO T_MAIN_MENU VALUES (104,'پائالىيەت',4,'com.lanvovia.xjmc.ui.activity.home.fragments.H5BaseFragment','push_icon','0',1,0,'http://127.0.0.1:8081/appClientWap/activity.html','uyg','H5');
-- Child menus: NAME is the menu code, SYS_CFG the list (0 home grid, 1 more services), USER_CFG the
-- jumps value (native screen: 1 = login first; web page: 1 = full web view), MENU_TYPE 0 native, 1 web.
INSERT INTO T_CHILDREN_MENU VALUES (1,'CC','充值交费',1,'http://127.0.0.1:8081/appClientWap/recharge.html','push_icon',7,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (2,'SSHF','实时话费',0,'com.lanvovia.xjmc.ui.activity.RealTimeBillActivity','push_icon',1,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (3,'ZD','账单查询',0,'com.lanvovia.xjmc.ui.activity.BillDetailActivity','push_icon',2,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (4,'TCYL','套餐余量',0,'com.lanvovia.xjmc.ui.activity.remain.PkgNewRemainActivity','push_icon',3,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (5,'LLGJ','流量管家',0,'com.lanvovia.xjmc.ui.activity.flow.HousekeeperActivity','push_icon',4,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (6,'JF','积分查询',0,'com.lanvovia.xjmc.ui.activity.score.scorem.ScoreMActivity','push_icon',5,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (7,'YKYW','已开业务',0,'com.lanvovia.xjmc.ui.activity.o_bus.HasOpenedBusinessActivity','push_icon',6,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (8,'GD','更多',0,'com.lanvovia.xjmc.ui.activity.more.MoreServicesActivity','push_icon',8,0,0,0,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (9,'WDTC','我的套餐',0,'com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity','push_icon',1,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (10,'BLLS','办理历史',0,'com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity','push_icon',2,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (11,'JFJL','缴费记录',0,'com.lanvovia.xjmc.ui.activity.payrecords.RechargeRecordsActivity','push_icon',3,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (12,'PUK','PUK码查询',0,'com.lanvovia.xjmc.ui.activity.puk.PUKActivity','push_icon',4,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (13,'JFLS','积分历史',0,'com.lanvovia.xjmc.ui.activity.score.history.ScoreMHistoryActivity','push_icon',5,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (14,'KHXX','客户信息',0,'com.lanvovia.xjmc.ui.activity.custom.UserInfoActivity','push_icon',6,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (15,'YHHD','优惠活动',0,'com.lanvovia.xjmc.ui.activity.PreferentialActivity','push_icon',7,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (16,'SZ','设置',0,'com.lanvovia.xjmc.ui.activity.setting.SettingActivity','push_icon',8,0,1,0,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (17,'MFZY','免费资源',0,'com.lanvovia.xjmc.ui.activity.FreeResActivity','push_icon',9,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (18,'ZXYZ','专项月租',0,'com.lanvovia.xjmc.ui.activity.SpeMonRentActivity','push_icon',10,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (19,'ZKYC','专款预存',0,'com.lanvovia.xjmc.ui.activity.SpecialFundActivity','push_icon',11,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (20,'YCCHD','我参与的活动',0,'com.lanvovia.xjmc.ui.activity.HasBusinessActivity','push_icon',12,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (21,'LLBG','流量报告',0,'com.lanvovia.xjmc.ui.activity.HouseReportActivity','push_icon',13,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (22,'TCLL','套餐流量',0,'com.lanvovia.xjmc.ui.activity.HouseTaoCanActivity','push_icon',14,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (23,'QQHM','亲情号码',0,'com.lanvovia.xjmc.ui.activity.FamilyGroupNumbersActivity','push_icon',15,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (24,'KHJL','客户经理',0,'com.lanvovia.xjmc.ui.activity.CustomerManagerActivity','push_icon',16,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'cn');
INSERT INTO T_CHILDREN_MENU VALUES (101,'CC','پۇل تولۇقلاش',1,'http://127.0.0.1:8081/appClientWap/recharge.html','push_icon',7,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (102,'SSHF','ۋاقىتلىق ھەق',0,'com.lanvovia.xjmc.ui.activity.RealTimeBillActivity','push_icon',1,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (103,'ZD','ھېسابات',0,'com.lanvovia.xjmc.ui.activity.BillDetailActivity','push_icon',2,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (104,'TCYL','قالدۇق مىقدار',0,'com.lanvovia.xjmc.ui.activity.remain.PkgNewRemainActivity','push_icon',3,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (105,'LLGJ','ئېقىم باشقۇرغۇچى',0,'com.lanvovia.xjmc.ui.activity.flow.HousekeeperActivity','push_icon',4,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (106,'JF','نومۇر سۈرۈشتۈرۈش',0,'com.lanvovia.xjmc.ui.activity.score.scorem.ScoreMActivity','push_icon',5,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (107,'YKYW','ئېچىلغان مۇلازىمەت',0,'com.lanvovia.xjmc.ui.activity.o_bus.HasOpenedBusinessActivity','push_icon',6,0,0,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (108,'GD','تېخىمۇ كۆپ',0,'com.lanvovia.xjmc.ui.activity.more.MoreServicesActivity','push_icon',8,0,0,0,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (109,'WDTC','يۈرۈشلۈكۈم',0,'com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity','push_icon',1,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (110,'BLLS','بېجىرىش تارىخى',0,'com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity','push_icon',2,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (111,'JFJL','پۇل تاپشۇرۇش خاتىرىسى',0,'com.lanvovia.xjmc.ui.activity.payrecords.RechargeRecordsActivity','push_icon',3,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (112,'PUK','PUK كودى',0,'com.lanvovia.xjmc.ui.activity.puk.PUKActivity','push_icon',4,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (113,'JFLS','نومۇر تارىخى',0,'com.lanvovia.xjmc.ui.activity.score.history.ScoreMHistoryActivity','push_icon',5,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (114,'KHXX','خېرىدار ئۇچۇرى',0,'com.lanvovia.xjmc.ui.activity.custom.UserInfoActivity','push_icon',6,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (115,'YHHD','ئېتىبار پائالىيىتى',0,'com.lanvovia.xjmc.ui.activity.PreferentialActivity','push_icon',7,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (116,'SZ','تەڭشەك',0,'com.lanvovia.xjmc.ui.activity.setting.SettingActivity','push_icon',8,0,1,0,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (117,'QQHM','ئائىلە نومۇرى',0,'com.lanvovia.xjmc.ui.activity.FamilyGroupNumbersActivity','push_icon',15,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (118,'KHJL','خېرىدار باشقۇرغۇچىسى',0,'com.lanvovia.xjmc.ui.activity.CustomerManagerActivity','push_icon',16,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (119,'MFZY','ھەقسىز بايلىق',0,'com.lanvovia.xjmc.ui.activity.FreeResActivity','push_icon',9,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (120,'ZXYZ','مەخسۇس ئايلىق ھەق',0,'com.lanvovia.xjmc.ui.activity.SpeMonRentActivity','push_icon',10,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (121,'ZKYC','مەخسۇس ئالدىن تاپشۇرۇش',0,'com.lanvovia.xjmc.ui.activity.SpecialFundActivity','push_icon',11,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (122,'YCCHD','مەن قاتناشقان پائالىيەتلەر',0,'com.lanvovia.xjmc.ui.activity.HasBusinessActivity','push_icon',12,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (123,'LLBG','ئېقىم دوكلاتى',0,'com.lanvovia.xjmc.ui.activity.HouseReportActivity','push_icon',13,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
INSERT INTO T_CHILDREN_MENU VALUES (124,'TCLL','يۈرۈشلۈك ئېقىم',0,'com.lanvovia.xjmc.ui.activity.HouseTaoCanActivity','push_icon',14,0,1,1,NULL,NULL,NULL,NULL,NULL,NULL,1,0,'uyg');
-- Business categories: Y_DES -1 is the query page, -2 the pay page, any other value the keyword
-- (T_BIS.B_TYPE) of the category's businesses.
INSERT INTO T_BIS_TYPE VALUES (1,'查询','-1',1,NULL,1,0,'cn');
INSERT INTO T_BIS_TYPE VALUES (2,'交费','-2',2,NULL,1,0,'cn');
INSERT INTO T_BIS_TYPE VALUES (3,'套餐','TC',3,NULL,1,0,'cn');
INSERT INTO T_BIS_TYPE VALUES (4,'流量','LL',4,NULL,1,0,'cn');
INSERT INTO T_BIS_TYPE VALUES (5,'增值业务','ZZ',5,NULL,1,0,'cn');
INSERT INTO T_BIS_TYPE VALUES (101,'سۈرۈشتۈرۈش','-1',1,NULL,1,0,'uyg');
INSERT INTO T_BIS_TYPE VALUES (102,'پۇل تاپشۇرۇش','-2',2,NULL,1,0,'uyg');
INSERT INTO T_BIS_TYPE VALUES (103,'يۈرۈشلۈك','TC',3,NULL,1,0,'uyg');
INSERT INTO T_BIS_TYPE VALUES (104,'ئېقىم','LL',4,NULL,1,0,'uyg');
INSERT INTO T_BIS_TYPE VALUES (105,'قوشۇمچە مۇلازىمەت','ZZ',5,NULL,1,0,'uyg');
-- Businesses: B_SID is the code (clbId), FBFID the parent's B_ID (0 at the top), A_USABLE 0 = listed,
-- V_NAME the screen (simpleOne, simpleList, simpleLink, simpleId with C_URL the screen's class).
-- A ring-back tone's items have B_DES group##group name##group text##number of groups.
INSERT INTO T_BIS VALUES (101,'4GTC','4G套餐',NULL,'4G套餐','4G套餐',NULL,'0',NULL,'simpleId','TC',NULL,NULL,0,1,NULL,NULL,NULL,1,0,'cn',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.Business4GListActivity','K');
INSERT INTO T_BIS VALUES (102,'TCBG','套餐变更',NULL,'套餐变更','套餐变更',NULL,'0',NULL,'simpleId','TC',NULL,NULL,0,2,NULL,NULL,NULL,1,0,'cn',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.MealHandingBusinessActivity','K');
INSERT INTO T_BIS VALUES (103,'GPRSJYB','流量加油包',NULL,'流量加油包','流量加油包',NULL,'0',NULL,'simpleList','LL',NULL,NULL,0,1,NULL,NULL,NULL,1,0,'cn',NULL,NULL,NULL,'K');
INSERT INTO T_BIS VALUES (104,'GPRSLLB','流量包',NULL,'流量包','流量包',NULL,'0',NULL,'simpleList','LL',NULL,NULL,0,2,NULL,NULL,NULL,1,0,'cn',NULL,NULL,NULL,'K');
INSERT INTO T_BIS VALUES (105,'YJLLTC','年度流量套餐',NULL,'年度流量套餐','年度流量套餐','100元/年','0',NULL,'simpleOne','LL',NULL,NULL,0,3,NULL,NULL,NULL,1,0,'cn','100元/年',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (106,'LDXS','来电显示',NULL,'来电显示','来电显示','5元/月','0',NULL,'simpleOne','ZZ',NULL,NULL,0,1,NULL,NULL,NULL,1,0,'cn','5元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (107,'LDGJ','来电管家',NULL,'来电管家','来电管家','3元/月','0',NULL,'simpleOne','ZZ',NULL,NULL,0,2,NULL,NULL,NULL,1,0,'cn','3元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (108,'CL','彩铃',NULL,'彩铃','彩铃',NULL,'0',NULL,'simpleId','ZZ',NULL,NULL,0,3,NULL,NULL,NULL,1,0,'cn',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.GoToneBusinessActivity','K');
INSERT INTO T_BIS VALUES (109,'JTYWYY','集团业务预约',NULL,'集团业务预约','http://127.0.0.1:8081/appClientWap/groupReserve.html',NULL,'0',NULL,'simpleId','ZZ',NULL,NULL,0,4,NULL,NULL,NULL,1,0,'cn',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.GroupSinleActivity','K');
INSERT INTO T_BIS VALUES (4,'4GTC18','4G飞享套餐18元',NULL,'4G飞享套餐18元','4G飞享套餐18元','18元/月','0',NULL,'simpleOne',NULL,NULL,NULL,101,1,NULL,NULL,NULL,1,0,'cn','18元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (112,'4GTC38','4G飞享套餐38元',NULL,'4G飞享套餐38元','4G飞享套餐38元','38元/月','0',NULL,'simpleOne',NULL,NULL,NULL,101,2,NULL,NULL,NULL,1,0,'cn','38元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (113,'TCBG58','58元套餐',NULL,'58元套餐','58元套餐','58元/月','0',NULL,'simpleOne',NULL,NULL,NULL,102,1,NULL,NULL,NULL,1,0,'cn','58元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (114,'TCBG88','88元套餐',NULL,'88元套餐','88元套餐','88元/月','0',NULL,'simpleOne',NULL,NULL,NULL,102,2,NULL,NULL,NULL,1,0,'cn','88元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (115,'GPRSJYB5','5元加油包(100M)',NULL,'5元加油包(100M)','5元加油包(100M)','5元','0',NULL,'simpleOne',NULL,NULL,NULL,103,1,NULL,NULL,NULL,1,0,'cn','5元',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (116,'GPRSJYB10','10元加油包(300M)',NULL,'10元加油包(300M)','10元加油包(300M)','10元','0',NULL,'simpleOne',NULL,NULL,NULL,103,2,NULL,NULL,NULL,1,0,'cn','10元',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (117,'GPRSLLB20','20元流量包(500M)',NULL,'20元流量包(500M)','20元流量包(500M)','20元/月','0',NULL,'simpleOne',NULL,NULL,NULL,104,1,NULL,NULL,NULL,1,0,'cn','20元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (118,'GPRSLLB30','30元流量包(1G)',NULL,'30元流量包(1G)','30元流量包(1G)','30元/月','0',NULL,'simpleOne',NULL,NULL,NULL,104,2,NULL,NULL,NULL,1,0,'cn','30元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (119,'CLHX','炫铃',NULL,'0##视频彩铃##来电等待时为对方播放视频##2','炫铃','5元/月','0',NULL,'simpleOne',NULL,NULL,NULL,108,1,NULL,NULL,NULL,1,0,'cn','5元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (120,'CLYY','音乐盒',NULL,'1##音乐彩铃##每月多首彩铃轮换播放##2','音乐盒','10元/月','0',NULL,'simpleOne',NULL,NULL,NULL,108,2,NULL,NULL,NULL,1,0,'cn','10元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (201,'4GTC','4G يۈرۈشلۈك',NULL,'4G يۈرۈشلۈك','4G يۈرۈشلۈك',NULL,'0',NULL,'simpleId','TC',NULL,NULL,0,1,NULL,NULL,NULL,1,0,'uyg',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.Business4GListActivity','K');
INSERT INTO T_BIS VALUES (202,'TCBG','يۈرۈشلۈك ئۆزگەرتىش',NULL,'يۈرۈشلۈك ئۆزگەرتىش','يۈرۈشلۈك ئۆزگەرتىش',NULL,'0',NULL,'simpleId','TC',NULL,NULL,0,2,NULL,NULL,NULL,1,0,'uyg',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.MealHandingBusinessActivity','K');
INSERT INTO T_BIS VALUES (203,'GPRSJYB','ئېقىم قوشۇمچە بولىقى',NULL,'ئېقىم قوشۇمچە بولىقى','ئېقىم قوشۇمچە بولىقى',NULL,'0',NULL,'simpleList','LL',NULL,NULL,0,1,NULL,NULL,NULL,1,0,'uyg',NULL,NULL,NULL,'K');
INSERT INTO T_BIS VALUES (204,'GPRSLLB','ئېقىم بولىقى',NULL,'ئېقىم بولىقى','ئېقىم بولىقى',NULL,'0',NULL,'simpleList','LL',NULL,NULL,0,2,NULL,NULL,NULL,1,0,'uyg',NULL,NULL,NULL,'K');
INSERT INTO T_BIS VALUES (205,'YJLLTC','يىللىق ئېقىم يۈرۈشلۈكى',NULL,'يىللىق ئېقىم يۈرۈشلۈكى','يىللىق ئېقىم يۈرۈشلۈكى','100元/年','0',NULL,'simpleOne','LL',NULL,NULL,0,3,NULL,NULL,NULL,1,0,'uyg','100元/年',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (206,'LDXS','تېلېفون نومۇرىنى كۆرسىتىش',NULL,'تېلېفون نومۇرىنى كۆرسىتىش','تېلېفون نومۇرىنى كۆرسىتىش','5元/月','0',NULL,'simpleOne','ZZ',NULL,NULL,0,1,NULL,NULL,NULL,1,0,'uyg','5元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (207,'LDGJ','تېلېفون باشقۇرغۇچى',NULL,'تېلېفون باشقۇرغۇچى','تېلېفون باشقۇرغۇچى','3元/月','0',NULL,'simpleOne','ZZ',NULL,NULL,0,2,NULL,NULL,NULL,1,0,'uyg','3元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (208,'CL','رەڭلىك قوڭغۇراق',NULL,'رەڭلىك قوڭغۇراق','رەڭلىك قوڭغۇراق',NULL,'0',NULL,'simpleId','ZZ',NULL,NULL,0,3,NULL,NULL,NULL,1,0,'uyg',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.GoToneBusinessActivity','K');
INSERT INTO T_BIS VALUES (209,'JTYWYY','گۇرۇپپا مۇلازىمىتىنى ئالدىن بەلگىلەش',NULL,'گۇرۇپپا مۇلازىمىتىنى ئالدىن بەلگىلەش','http://127.0.0.1:8081/appClientWap/groupReserve.html',NULL,'0',NULL,'simpleId','ZZ',NULL,NULL,0,4,NULL,NULL,NULL,1,0,'uyg',NULL,NULL,'com.lanvovia.xjmc.ui.activity.business.GroupSinleActivity','K');
INSERT INTO T_BIS VALUES (5,'4GTC18','4G يۈرۈشلۈك 18 يۈەن',NULL,'4G يۈرۈشلۈك 18 يۈەن','4G يۈرۈشلۈك 18 يۈەن','18元/月','0',NULL,'simpleOne',NULL,NULL,NULL,201,1,NULL,NULL,NULL,1,0,'uyg','18元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (212,'4GTC38','4G يۈرۈشلۈك 38 يۈەن',NULL,'4G يۈرۈشلۈك 38 يۈەن','4G يۈرۈشلۈك 38 يۈەن','38元/月','0',NULL,'simpleOne',NULL,NULL,NULL,201,2,NULL,NULL,NULL,1,0,'uyg','38元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (213,'TCBG58','58 يۈەنلىك يۈرۈشلۈك',NULL,'58 يۈەنلىك يۈرۈشلۈك','58 يۈەنلىك يۈرۈشلۈك','58元/月','0',NULL,'simpleOne',NULL,NULL,NULL,202,1,NULL,NULL,NULL,1,0,'uyg','58元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (214,'TCBG88','88 يۈەنلىك يۈرۈشلۈك',NULL,'88 يۈەنلىك يۈرۈشلۈك','88 يۈەنلىك يۈرۈشلۈك','88元/月','0',NULL,'simpleOne',NULL,NULL,NULL,202,2,NULL,NULL,NULL,1,0,'uyg','88元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (215,'GPRSJYB5','5 يۈەنلىك بولاق',NULL,'5 يۈەنلىك بولاق','5 يۈەنلىك بولاق','5元','0',NULL,'simpleOne',NULL,NULL,NULL,203,1,NULL,NULL,NULL,1,0,'uyg','5元',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (216,'GPRSJYB10','10 يۈەنلىك بولاق',NULL,'10 يۈەنلىك بولاق','10 يۈەنلىك بولاق','10元','0',NULL,'simpleOne',NULL,NULL,NULL,203,2,NULL,NULL,NULL,1,0,'uyg','10元',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (217,'GPRSLLB20','20 يۈەنلىك بولاق',NULL,'20 يۈەنلىك بولاق','20 يۈەنلىك بولاق','20元/月','0',NULL,'simpleOne',NULL,NULL,NULL,204,1,NULL,NULL,NULL,1,0,'uyg','20元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (218,'GPRSLLB30','30 يۈەنلىك بولاق',NULL,'30 يۈەنلىك بولاق','30 يۈەنلىك بولاق','30元/月','0',NULL,'simpleOne',NULL,NULL,NULL,204,2,NULL,NULL,NULL,1,0,'uyg','30元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (219,'CLHX','رەڭلىك ناخشا',NULL,'0##رەڭلىك ناخشا##رەڭلىك ناخشا##2','رەڭلىك ناخشا','5元/月','0',NULL,'simpleOne',NULL,NULL,NULL,208,1,NULL,NULL,NULL,1,0,'uyg','5元/月',NULL,NULL,'K');
INSERT INTO T_BIS VALUES (220,'CLYY','مۇزىكا ساندۇقى',NULL,'1##مۇزىكا ساندۇقى##مۇزىكا ساندۇقى##2','مۇزىكا ساندۇقى','10元/月','0',NULL,'simpleOne',NULL,NULL,NULL,208,2,NULL,NULL,NULL,1,0,'uyg','10元/月',NULL,NULL,'K');
-- Related businesses: 99999 holds the default recommendations.
INSERT INTO T_LINKED_BIS VALUES (1,'99999','GPRSJYB',1,0);
INSERT INTO T_LINKED_BIS VALUES (2,'99999','LDXS',1,0);
INSERT INTO T_LINKED_BIS VALUES (3,'99999','CL',1,0);
-- The data version sent to the data update check.
INSERT INTO T_SQLITEDB_CONFIG VALUES ('1',1);
COMMIT;
