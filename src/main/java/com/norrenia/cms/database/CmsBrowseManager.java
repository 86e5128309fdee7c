/*
 * Keeps a browse history of ContentCmsEntry objects in a local database. save turns an entry into
 * Java-serialized bytes and stores them with the entry id and the current time, and getAll turns
 * the stored rows back into entries. Every method reaches storage through
 * CmsBrowseDataBase.getDataBase().getDao(), and no call order is required.
 */
package com.norrenia.cms.database;

import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CmsBrowseManager {
    /**
     * A null or empty array skips the DAO call, so callers can pass an empty selection without
     * touching the database.
     */
    public static void delete (Long[] ids) {
        if (ids != null && ids.length > 0) {
            CmsBrowseDataBase.getDataBase().getDao().delete(ids);
        }
    }

    public static void deleteAll() {
        CmsBrowseDataBase.getDataBase().getDao().deleteAll();
    }

    public static void save(ContentCmsEntry entry) {
        // A serialization failure does not throw here. toByteArray then yields an empty array,
        // which is still stored and is later dropped by getAll because toObject returns null for
        // it.
        CmsBrowse cmsBrowse = new CmsBrowse(entry.getId(), toByteArray(entry), System.currentTimeMillis());
        CmsBrowseDataBase.getDataBase().getDao().insert(cmsBrowse);
        // After each insert a background thread checks the row count. Once it passes 250 (for
        // example at 251 rows), deleteLast is asked to remove 150 rows. The caller does not wait
        // for this check.
        new Thread(() -> {
            if (CmsBrowseDataBase.getDataBase().getDao().getCount() > 250) {
                CmsBrowseDataBase.getDataBase().getDao().deleteLast(150);
            }
        }).start();

    }

    public static List<ContentCmsEntry> getAll() {
        List<CmsBrowse> cmsBrowses = CmsBrowseDataBase.getDataBase().getDao().getAll();
        List<ContentCmsEntry> list = new ArrayList<>();
        if (cmsBrowses != null && cmsBrowses.size() > 0) {
            for (CmsBrowse cmsBrowse : cmsBrowses) {
                // Rows whose bytes cannot be read back are skipped instead of failing the whole
                // list. A null or empty DAO result gives an empty list, never null.
                ContentCmsEntry cmsEntry = (ContentCmsEntry) toObject(cmsBrowse.data);
                if (cmsEntry != null) {
                    list.add(cmsEntry);
                }
            }
        }
        return list;
    }

    /**
     * Any exception, including the one an empty byte array causes when the stream header is read,
     * is printed and makes this return null.
     */
    private static Object toObject(byte[] bytes) {
        Object obj = null;
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try {
            bi = new ByteArrayInputStream(bytes);
            oi = new ObjectInputStream(bi);
            obj = oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bi != null) {
                    bi.close();
                }

                if (oi != null) {
                    oi.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    private static <T> byte[] toByteArray(T obj) {
        ObjectOutputStream oo = null;
        ByteArrayOutputStream bo = null;
        byte[] bytes = null;
        try {
            //序列化
            bo = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);
            // flush pushes ObjectOutputStream's buffered data into bo before its bytes are copied;
            // without it the array could be incomplete.
            oo.flush();
            bytes = bo.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bo != null) {
                    bo.close();
                }

                if (oo != null) {
                    oo.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never returns null: a failed write gives a zero-length array.
        return bytes != null ? bytes : new byte[0];
    }
}
