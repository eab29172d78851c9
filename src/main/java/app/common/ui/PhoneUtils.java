/*
 * Opens the dialer for a number and reads a picked contact's name and numbers through two content
 * resolver queries. It also splits a raw number into a PhoneState marked domestic or
 * international, and checks the mainland mobile format with PHONE_PATTERN.
 */
package app.common.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renbebex.architecture.utils.Utils;
import com.renbebex.csgs.data.bean.ContactPhones;
import com.renbebex.csgs.data.bean.PhoneState;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.process.AppLog;

public class PhoneUtils {

    /**
     * Accepts an optional +86 or 0086 prefix, then 11 digits starting with 1 whose second digit is
     * 3 to 9. For example, 13 followed by nine digits matches, while 12 followed by nine digits
     * does not.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^(?:(?:\\+|00)86)?1[3-9][0-9]{9}$");

    /**
     * ACTION_DIAL fills in the dialer without placing a call. FLAG_ACTIVITY_NEW_TASK is needed
     * because the activity is started from the app context, not an Activity. Any failure, such as
     * having no dialer, is logged and swallowed.
     */
    public static void makePhoneCall(final Uri uri) {
        if (null == uri) return;
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        } catch (Exception e) {
            AppLog.log("PhoneUtils#makePhoneCall: " + e.getMessage());
        }
    }

    // 拨打电话
    public static void callPhone(final String phoneNumber) {
        if(TextUtils.isEmpty(phoneNumber)) return;
        makePhoneCall(Uri.parse("tel:" + phoneNumber));
    }

    // 得到联系人
    @Nullable
    public static ContactPhones getContactPhones(final Context context, final Uri contactUri) {
        // Returns null only for a null URI. A null or empty cursor still yields a contact with an
        // empty name and no phones.
        if(null == contactUri){ return null; }
        ContactPhones contactPhone = new ContactPhones("", new ArrayList<>());
        Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if(!TextUtils.isEmpty(name)){ contactPhone.contactName = name; }
                // 获取联系人的电话号
                contactPhone.phones = getContactPhoneNumbers(context, cursor);
            }
            // The cursor is closed only after the numbers are read, because getContactPhoneNumbers
            // takes the contact ID from its current row.
            cursor.close();
        }
        return contactPhone;
    }

    // 得到联系人的电话号
    public static List<String> getContactPhoneNumbers(Context context, Cursor cursor){
        final List<String> phones = new ArrayList<>();
        // The cursor must already sit on a contact row, and its _ID filters a second query over
        // all phone rows. The list stays empty when HAS_PHONE_NUMBER is 0 or that query returns
        // null.
        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)) > 0) {
            // 获取联系人ID
            int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // 获取联系人的所有电话
            Cursor phoneCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (null != phoneCursor) {
                // 访问所有电话号码，获取名字和手机号
                if (phoneCursor.moveToFirst()) {
                    do {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.add(phoneNumber);
                    } while (phoneCursor.moveToNext());
                }
                phoneCursor.close();
            }
        }
        return phones;
    }

    // 将国际号码格式化为国内手机号和国际电话号码
    public static PhoneState parsePhoneState(String originPhoneStr){
        // "+86 139-0000-0000" loses its spaces and dashes to become "+8613900000000", then
        // "13900000000", marked domestic. Other "+" numbers keep their prefix and are marked
        // international, and numbers without "+" count as domestic.
        if(TextUtils.isEmpty(originPhoneStr)) return null;
        // 先去掉空格和"-"符号
        String phoneStr = originPhoneStr.replace(" ", "")
                .replace("-", "");
        // 是否为国内手机号
        if(phoneStr.startsWith("+86")){
            String mobileStr = phoneStr.replace("+86", "");
            return new PhoneState(mobileStr, true);
        }
        if(phoneStr.startsWith("+")){
            return new PhoneState(phoneStr, false);
        }
        // 没有+的，组装为国内手机号
        return new PhoneState(phoneStr, true);
    }

    public static boolean isValidPhone(String phone){
        // The whole string must match, so any space or dash makes it fail.
        if(TextUtils.isEmpty(phone)) return false;
        return PHONE_PATTERN.matcher(phone).matches();
    }
}
