/*
 * Reads phone data: the name and first number of a picked contact through the ContentResolver, and
 * the device's own line number through TelephonyManager. Both methods start from empty strings and
 * keep them when a lookup finds nothing. getLocalMobile also returns an empty string when the
 * number is null or reading it throws a SecurityException.
 */
package com.fennoria.bianld.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.fennoria.bianld.base.App;

public class AddressUtils {

    /**
     * {name, number} of a picked contact (a ContactsContract.Contacts uri); "" where missing.
     */
    public static String[] getPhoneContacts(Uri contactUri) {
        String[] contact = {"", ""};
        ContentResolver resolver = App.getContext().getContentResolver();
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if (cursor == null) {
            return contact;
        }
        if (cursor.moveToFirst()) {
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers are stored in a separate table keyed by CONTACT_ID. A second query is
            // therefore needed, with the contact's _ID bound as its argument.
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
            if (phone != null) {
                // Only the first row is used, so a contact with several numbers gives just one, in
                // whatever order the provider returns them.
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // The inner cursor is closed inside its null check, before the outer cursor is
                // closed.
                phone.close();
            }
        }
        cursor.close();
        return contact;
    }

    public static String getLocalMobile() {
        TelephonyManager manager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
