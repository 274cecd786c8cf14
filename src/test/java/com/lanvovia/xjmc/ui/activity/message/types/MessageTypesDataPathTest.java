/*
 * Posts the queryMessagesType request twice through StandInBackend with a TypeListHandler. Each
 * time it checks that the reply carries the three types in order, then saves them with
 * insertOrReplace as the screens do. After both rounds MessageStore must still see exactly three
 * types, so saving the same list again replaces rows rather than adding to them.
 */
package com.lanvovia.xjmc.ui.activity.message.types;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;
import com.lanvovia.xjmc.model.UiMessageType;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The message centre's type list: queryMessagesType through HttpJsonResolver into TypeListHandler, then saved as the screens save it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MessageTypesDataPathTest {

    /**
     * send returns the Message the handler posts for the backend's reply.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    // as MsgCenterActivity and MessageSettingActivity send it
    private static final String TYPES = "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"queryMessagesType\"},\"dynamicDataNodeName\":\"messageType_Node\"}]";

    @Test
    public void typesArePostedInOrderAndSavedOnceEach() throws Exception {
        // local.db: one session per process, each test has a new application
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
        // The reset is done once, before the first save, so the second round saves into the rows
        // the first round made.
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);

        for (int round = 0; round < 2; round++) {
            Message reply = backend.send(TYPES, new TypeListHandler(backend.screen()));
            // 1011 is the what the handler posts along with a parsed type list.
            assertEquals(1011, reply.what);
            List<LocalMessage> types = (List<LocalMessage>) reply.obj;
            assertEquals(3, types.size());
            assertEquals("1", types.get(0).getTypeId());
            assertEquals("话费提醒", types.get(0).getName());
            // The order field comes from the reply, and the third type's order is 3.
            assertEquals(Long.valueOf(3), types.get(2).getOrder());
            // what SaveMsgCenterRunnable / SaveMessagesRunnable do with the list
            for (LocalMessage type : types) {
                LocalDaoManager.getDaoSession().getLocalMessageDao().insertOrReplace(type);
            }
        }

        // There is one summary per stored type; six would mean the second round had duplicated the
        // rows.
        List<UiMessageType> summaries = MessageStore.getTypeSummaries("13899100001");
        assertEquals(3, summaries.size());
        // Looks a type up by its id: id 2 resolves to 流量提醒.
        assertEquals("流量提醒", MessageStore.findMsgType("2").getName());
    }
}
