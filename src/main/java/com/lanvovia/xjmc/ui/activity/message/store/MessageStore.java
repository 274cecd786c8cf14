package com.lanvovia.xjmc.ui.activity.message.store;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanvovia.xjmc.db.DbManager;
import com.lanvovia.xjmc.db.dao.ConfigEntry;
import com.lanvovia.xjmc.db.dao.SysConfDao;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;
import com.lanvovia.xjmc.db.dao.localdb.MessageDao;
import com.lanvovia.xjmc.db.dao.localdb.MessageRecord;
import com.lanvovia.xjmc.db.dao.localdb.MsgTypeDao;
import com.lanvovia.xjmc.model.UiMessageType;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MessageStore {

	/**
	 * 插入消息.
	 *
	 * @param fMid 消息内容id(推送的contentId)
	 * @param read 是否已读
	 * @param mid 消息主键
	 * @param mobile 消息所属号码
	 * @param msgType 消息类型
	 */
	public static long insertMessage(String fMid, String title, String content, String url, String source,
			boolean read, String mid, String mobile, String msgType) {
		long result;
		MessageDao dao =  LocalDaoManager.getDaoSession().getMessageDao();
		synchronized (dao) {
			MessageRecord newRecord = new MessageRecord();
			newRecord.setMsgExtra(source);
			newRecord.setMsgSender(content);
			newRecord.setMsgTitle(fMid);
			newRecord.setMsgTime(url);
			newRecord.setMsgId(mid);
			newRecord.setMsgIcon(mobile);
			newRecord.setMsgDetail(msgType);
			newRecord.setMsgStatus(String.valueOf(System.currentTimeMillis()));
			newRecord.setRead(read);
			newRecord.setMsgContent(title);
			result = dao.insert(newRecord);
		}
		return result;
	}

	/**
	 * 更新记录消息状态.
	 */
	public static long updateMessageStatus(String messageId, boolean isRead) {
		long result = -1;

		if (null != messageId) {
			MessageDao messageDao = LocalDaoManager.getDaoSession().getMessageDao();
			synchronized (messageDao) {
				QueryBuilder<MessageRecord> builder = null;
				if (null != messageDao) {
					builder = messageDao.queryBuilder();
				}

				List<MessageRecord> messageRecordList = builder.where(MessageDao.Properties.Mid.eq(messageId)).list();
				if (null != messageRecordList && messageRecordList.size() > 0) {
					MessageRecord messageRecord = messageRecordList.get(0);

					if (null != messageRecord) {
						long timestamp = System.currentTimeMillis();
						messageRecord.setRead(isRead);
						messageRecord.setMsgUrl(String.valueOf(timestamp));
						result = messageDao.insertOrReplace(messageRecord);
					}
				}
			}
		}

		return result;
	}

	/**
	 * 获取系统配置信息.
	 */
	public static String getSysConfValue(String sysId) {
		Query<ConfigEntry> sysConfQuery = DbManager.getDaoSessionByName(sysId).getSysConfDao().queryBuilder()
				.where(SysConfDao.Properties.id.eq("1")).limit(1).build();
		if ((sysConfQuery != null) && (sysConfQuery.list() != null)) {
			if (sysConfQuery.list().size() == 1) {
				return sysConfQuery.list().get(0).getValue().toString();
			}
		}

		return null;
	}

	/**
	 * 执行sql.
	 * 
	 * @throws IOException
	 */
	private static synchronized void executeSqlScript(SQLiteDatabase db, InputStreamReader mapReader)
			throws IOException {
		StringBuilder mapScriptBuffer = new StringBuilder();
		char[] buf = new char[0x80];
		// 读文件.
		for (;;) {
			int byteRead = mapReader.read(buf);
			if (byteRead == -1) {
				break;
			}
			mapScriptBuffer.append(new String(buf, 0, byteRead));
		}
		// 执行sql.
		String mapImportSql = mapScriptBuffer.toString();
		String[] blocks = mapImportSql.split(";");
		db.beginTransaction();
		if ((blocks != null) && (blocks.length > 0)) {
			int i = 0;
			while (i < blocks.length) {
				String sql = blocks[i];
				if (TextUtils.isEmpty(sql) || (sql.trim().length() <= 0)) {
					i++;
					continue;
				}
				db.execSQL(sql);
				i++;
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 根据消息Id和号码判断该消息是否已存在.
	 */
	public static boolean hasMessage(String imei, String fMid) {
		boolean messageExist = false;
		if (!TextUtils.isEmpty(fMid)) {
			MessageDao messageDao = LocalDaoManager.getDaoSession().getMessageDao();
			if (messageDao != null) {
				WhereCondition whereCdm1 = null;
				WhereCondition whereCdm2 = null;
				QueryBuilder<MessageRecord> builder = messageDao.queryBuilder();
				if (builder != null) {
					whereCdm1 = MessageDao.Properties.FMid.eq(fMid);
					// notices are stored without a number
					whereCdm2 = imei == null ? MessageDao.Properties.Mobile.isNull() : MessageDao.Properties.Mobile.eq(imei);
					List<MessageRecord> messageRecordList = builder.where(whereCdm1, whereCdm2)
							.orderDesc(MessageDao.Properties.ReceiveTime).list();

					messageExist = 0 != messageRecordList.size();
				}
			}
		}

		return messageExist;
	}

	/**
	 * 执行sql脚本文件放进SQLite数据库中.
	 * 
	 * @param filePath
	 *            : 文件路径.
	 * @return 成功返回0,失败返回-1.
	 */
	public static synchronized int executeSqlFile(String filePath) {
		int result = -1;

		InputStreamReader mapReader = null;
		FileInputStream fis = null;
		try {
			// 获取文件输入流
			File file = new File(filePath);
			if (file.exists()) {
				fis = new FileInputStream(file);
				// 获取数据库对象
				SQLiteDatabase db = DbManager.getDaoSession().getDatabase();
				// 执行脚本
				mapReader = new InputStreamReader(new FileInputStream(file.getPath()), "UTF-8");
				executeSqlScript(db, mapReader);

				DbManager.getDaoSession().refresh();
				result = 0;
			}
		} catch (IOException e1) {
			// 失败时返回-1.
		} catch (SQLException e2) {
			// 失败时返回-1.
		} finally {
			try {
				if (mapReader != null) {
					mapReader.close();
					mapReader = null;
				}
				if (fis != null) {
					fis.close();
					fis = null;
				}
			} catch (IOException e3) {
				e3.printStackTrace();
				result = -1;
			}
		}
		return result;
	}

	/**
	 * 号码为空时查找该类型的第一条消息,否则按号码和类型查找.
	 */
	private static MessageRecord findMessageOrDefault(String mobile, String typeId) {
		// 判断参数.
		if (TextUtils.isEmpty(mobile)) {
			return findFirstMessageByType(typeId);
		} else {
			return findMessageByMobile(mobile, typeId);
		}
	}

	/***
	 * 按号码(或空号码)和消息类型查找第一条消息.
	 * 
	 * @param mobile
	 *            : 手机号.
	 * @param typeId
	 *            : 消息类型.
	 */
	private static MessageRecord findMessageByMobile(String mobile, String typeId) {
		MessageRecord messageRecord = null;
		// 判断参数.
		if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(typeId)) {
			// 格式化条件.
			QueryBuilder<MessageRecord> firstMessageBuilder = LocalDaoManager.getDaoSession().getMessageDao().queryBuilder();
			if (firstMessageBuilder != null) {
				WhereCondition typeWhereCdm = LocalDaoManager.getDaoSession().getMessageDao().queryBuilder()
						.or(MessageDao.Properties.Mobile.eq(mobile), MessageDao.Properties.Mobile.eq(""));
				firstMessageBuilder = firstMessageBuilder.where(LocalDaoManager.getDaoSession().getMessageDao()
						.queryBuilder()
						.and(typeWhereCdm, MessageDao.Properties.MsgType.eq(typeId)))
						.orderAsc(MessageDao.Properties.ReceiveTime);
				if (firstMessageBuilder != null) {
					if ((firstMessageBuilder.list() != null) && (firstMessageBuilder.list().size() > 0)) {
						messageRecord = firstMessageBuilder.list().get(0);
					}
				}
			}
		}

		return messageRecord;
	}

	/**
	 * 得到消息类型列表及各类型未读消息数量.
	 */
	public static List<UiMessageType> getTypeSummaries(String imei) {
		// 进行消息的类型设置.
		List<UiMessageType> messageItemList = new ArrayList<UiMessageType>();
		List<LocalMessage> localMessageList = LocalDaoManager.getDaoSession().getMsgTypeDao().queryBuilder()
				.list();
		for (LocalMessage localMessage : localMessageList) {
			// 设置消息.
			UiMessageType uiMessageType = new UiMessageType();
			uiMessageType.setOrder(localMessage.getOrder());
			uiMessageType.setName(localMessage.getName());
			uiMessageType.setTypeId(localMessage.getTypeId());
			String fProvinceCode = "";
			String[] selectionArgs;
			if (TextUtils.isEmpty(imei)) {
				fProvinceCode = " mobile ='' ";
				selectionArgs = new String[] { String.valueOf(localMessage.getTypeId()) };
			} else {
				fProvinceCode = " (mobile=? or mobile='') ";
				selectionArgs = new String[] { String.valueOf(localMessage.getTypeId()), imei };
			}

			String sql = " select * from t_message where status='0' and msg_type =? and " + fProvinceCode;

			List msgItems = new ArrayList();
			msgItems.clear();
			Cursor cursor = null;
			try {
				SQLiteDatabase db = LocalDaoManager.getDaoSession()
						.getDatabase();
				cursor = db.rawQuery(sql, selectionArgs);
				if ((cursor != null) && cursor.moveToNext()) {
					uiMessageType.setUnReadMsgNumByType(cursor.getCount());
					cursor.getString(cursor.getColumnIndex("mobile"));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			// 查找该类型的第一条消息.
			MessageRecord unReadMessageRecord = findMessageOrDefault(imei, localMessage.getTypeId());
			uiMessageType.setMsg(unReadMessageRecord);

			messageItemList.add(uiMessageType);
		}

		return messageItemList;
	}

	/**
	 * 根据类型获取消息类型
	 */
	public static LocalMessage findMsgType(String typeId) {
		LocalMessage localMessage = null;
		if (!TextUtils.isEmpty(typeId)) {
			MsgTypeDao msgTypeDao = LocalDaoManager.getDaoSession().getMsgTypeDao();
			if (msgTypeDao != null) {
				Query<LocalMessage> query = msgTypeDao.queryBuilder()
						.where(MsgTypeDao.Properties.typeId.eq(typeId)).build();
				if ((query != null) && (query.list() != null) && (query.list().size() > 0)) {
					localMessage = query.list().get(0);
				}
			}
		}
		return localMessage;
	}

	/**
	 * 统计用户未阅读消息数量.
	 */
	public static int countUnread(String imei) {
		int size = 0;
		Cursor cursor = null;
		try {

			String where = "";
			String[] selectionArgs = null;
			if (TextUtils.isEmpty(imei)) {
				where = " mobile ='' ";
			} else {
				where = " (mobile=? or mobile='') ";
				selectionArgs = new String[] { imei };
			}
			String sql = " select * from t_message where status='0'  and  " + where;

			cursor = LocalDaoManager.getDaoSession().getDatabase().rawQuery(sql, selectionArgs);
			if ((cursor != null) && cursor.moveToNext()) {
				size = cursor.getCount();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return size;
	}

	/**
	 * 查找数据库中指定类型的第一条消息.
	 */
	private static MessageRecord findFirstMessageByType(String typeId) {
		MessageRecord messageRecord = null;
		if (!TextUtils.isEmpty(typeId)) {
			QueryBuilder<MessageRecord> firstMessageBuilder = LocalDaoManager.getDaoSession().getMessageDao()
					.queryBuilder();
			if (firstMessageBuilder != null) {
				firstMessageBuilder = firstMessageBuilder
						.where(MessageDao.Properties.MsgType.eq(typeId))
						.orderAsc(MessageDao.Properties.ReceiveTime);
				if (firstMessageBuilder != null) {
					if ((firstMessageBuilder.list() != null) && (firstMessageBuilder.list().size() > 0)) {
						messageRecord = firstMessageBuilder.list().get(0);
					}
				}
			}
		}

		return messageRecord;
	}

}
