/*
 * Static validators for the fields of an identity-document form: document number, expiry date,
 * name, nation, document address, contact address, contact phone and a six-digit password. A
 * document type code from "01" to "07" picks the per-field rule in isNoValid, isNameValid and
 * isAddressValid, and unknown codes fall through to a failing result or a default rule. Results
 * come back as booleans, as the int codes of isAddressValid, or as a message string from
 * checkIDEndTime where an empty string means the date passed. hasSQLKey and getChineseCount are
 * the shared helpers behind the address, name and number checks. No state is kept between calls,
 * and some failures also print a diagnostic line to the console.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IDCardUtils{
    
    /**
     * 校验18位的身份证的合理性.
     * 
     * @param s
     * 
     * @return boolean
     * 
     */
    private static boolean check18IdentifyID(String s)
    {
        // Wi holds the weight for each of the first 17 digits, and Vi maps the weighted sum modulo
        // 11 to the expected check character.
        int[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] Vi = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        
        if (18 == s.length())
        {
            /*
             * 检查是否含有非法字符, 仅第18位允许为X
             */
            for (int i = 0; i < 18; i++)
            {
                char c = s.charAt(i);
                // && binds tighter than ||, so a digit is accepted at any position, while X or x
                // is accepted only at index 17.
                if ((c >= '0' && c <= '9') || ('X' == c || 'x' == c) && 17 == i)
                {
                    continue;
                }
                else
                {
                    // Stops at the first character that is not allowed, so the checksum below only
                    // ever sees digits in positions 0 to 16.
                    System.out.println("存在非法字母...");
                    return false;
                }
            }
            
            long Si = 0;
            for (int i = 0; i <= 16; i++)
            {
                // The weights add up to 100, so Si is at most 900 and cannot overflow.
                Si += (s.charAt(i) - '0') * Wi[i];
            }
            
            // The last character is upper-cased, so a lowercase x matches 'X'. For example, Si =
            // 101 gives 101 % 11 = 2, which expects 'X'.
            if (Vi[(int)(Si % 11)] != Character.toUpperCase(s.charAt(17)))
            {
                System.out.println("校验码不符合...");
                return false;
            }
            
        }
        else
        {
            System.out.println("长度不符合....");
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Returns an empty string when the date passes every check, otherwise a message naming the
     * first rule that failed. A null endDate fails at equals, and eight characters that are not
     * digits make parseInt throw NumberFormatException.
     */
    public static String checkIDEndTime(String endDate)
    {
        /*
         * 身份证有效期
         */
        String hint_message = "";

        if (endDate.equals(""))
        {
            hint_message = "日期为空";
            return hint_message;
        }

        if (endDate.length() != 8)
        {
            hint_message = "有效期输入有误";
            return hint_message;
        }

        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();

        // 转化成int型比较大小
        int endDateInt = Integer.parseInt(endDate);
        // Splits yyyyMMdd arithmetically; for example, 20301215 gives year 2030, month 12 and day
        // 15.
        int year = endDateInt / 10000;
        int month = (endDateInt / 100) % 100;
        int day = endDateInt % 100;

        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd");
        
        int nowYear = Integer.parseInt(simpleDateFormatYear.format(now));
        int nowMonth = Integer.parseInt(simpleDateFormatMonth.format(now));
        int nowDay = Integer.parseInt(simpleDateFormatDay.format(now));
        
        // info is appended to every failure message so the user sees both today's date and the
        // entered date.
        String info = String.format("当前时间为%04d-%02d-%02d, 您输入的时间为: %04d-%02d-%02d", nowYear, nowMonth, nowDay, year, month, day);
        System.out.println("info :当前时间为: " + nowYear + "-" +
                nowMonth +
                "-" + nowDay +
                " 您输入的时间为: " + year + " - " +
                month + "-" + day);

        // The three expiry checks compare year, then month, then day against today. Because the
        // day test uses <=, a date equal to today already counts as expired.
        if (year < nowYear)
        {
            hint_message = "身份有效期非法, 已过期\n" + info;
            return hint_message;
        }

        if (year == nowYear && month < nowMonth)
        {
            hint_message = "身份有效期非法, 已过期\n" + info;
            return hint_message;
        }

        if (year == nowYear && month == nowMonth && day <= nowDay)
        {
            hint_message = "身份有效期非法, 已过期\n" + info;
            return hint_message;
        }

        // now.getYear() + 1900 is the current year, and earlier checks already reject past years,
        // so this branch in effect rejects dates more than 20 years ahead. With a current year of
        // Y, Y + 20 passes and Y + 21 fails.
        if ((year < now.getYear() + 1900)
                || (year > now.getYear() + 1920))
        {
            hint_message = "身份有效期非法, 有效期一般为20年\n" + info;
            return hint_message;
        }
        // Month and day ranges are checked only after the expiry checks. A current-year date with
        // month 13 therefore passes the expiry tests and is caught here.
        if (month <= 0 || month > 12)
        {
            hint_message = "时间格式非法(月格式非法)" + info;
            return hint_message;
        }
        if (day <= 0 || day > 31)
        {
            hint_message = "时间格式非法(日格式非法)" + info;
            return hint_message;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11)
        {
            if (day > 30)
            {
                hint_message = "时间格式非法(日格式非法)" + info;
                return hint_message;
            }

        }
        if (month == 2)
        {
            // Gregorian leap-year rule: 2024 and 2000 allow 29 February, 1900 does not.
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
            {
                if (day > 29)
                {
                    hint_message = "时间格式非法(日格式非法)" + info;
                    return hint_message;
                }
            }
            else if (day > 28)
            {
                hint_message = "时间格式非法(日格式非法)" + info;
                return hint_message;
            }

        }
        return hint_message;
    }
    
    

    
    /**
     * Plain substring search, so any text containing one of the listed words in all-lowercase or
     * all-uppercase form matches, even when the word is embedded in a longer one. A backslash
     * counts only when isContainLBK is true, and every caller here passes true.
     */
    private static boolean hasSQLKey(String target, boolean isContainLBK)
    {  
        return (target.indexOf("select") != -1 || target.indexOf("insert") != -1 || target.indexOf("update") != -1// sql keywords  
                || target.indexOf("delete") != -1 || target.indexOf("drop") != -1// sql keywords  
                || target.indexOf("SELECT") != -1 || target.indexOf("INSERT") != -1 || target.indexOf("UPDATE") != -1// sql keywords  
                || target.indexOf("DELETE") != -1 || target.indexOf("DROP") != -1// sql keywords  
                || (isContainLBK == true && target.indexOf("\\") != -1));// escape character  
    }  
    
    /**
     * 是否是汉语
     * 
     * @param c
     * @return
     */
    public static boolean isChinese(char c)
    {
        // The range U+4E00 to U+9FA5 covers the common CJK unified ideographs.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 获取字符串中汉字的个数
     * @param str
     * @return
     */
    public static int getChineseCount(String str)
    {
        // A null, empty or whitespace-only string counts as zero.
        if (null == str || "".equals(str.trim()))
        {
            return 0;
        }
        else
        {
            // Splitting on "" gives one UTF-16 char per element, so each element is tested as a
            // single character. A character outside the BMP splits into two surrogates, and
            // neither one matches.
            String[] s = str.split("");
            int count = 0;
            for (String item : s)
            {
                if (item.matches("[\u4e00-\u9fa5]"))
                {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * 证件地址有效性
     * 
     * @param type
     * @param address
     * @return
     */
    public static int isAddressValid(String type, String address)
    {
        // Returns 0 when valid, 1 when the address holds a SQL keyword or a backslash, and 2 when
        // it has too few CJK characters or the type is unknown. A null address throws inside
        // hasSQLKey.
        if (hasSQLKey(address, true))
        {
            return 1;
        }
        else
        {
            if ("01".equals(type) || "02".equals(type))
            {
                // 长度大于等于8个汉字为有效
                if (getChineseCount(address) >= 8)
                {
                    return 0;
                }
                else
                {
                    return 2;
                }
            }
            else if ("03".equals(type) || "04".equals(type) || "05".equals(type))
            {
                // 长度大于等于8个汉字为有效
                if (getChineseCount(address) >= 8)
                {
                    return 0;
                }
                else
                {
                    return 2;
                }
            }
            else if ("06".equals(type))
            {
                // 长度大于等于3个汉字为有效
                if (getChineseCount(address) >= 3)
                {
                    return 0;
                }
                else
                {
                    return 2;
                }
            }
            else if ("07".equals(type))
            {
                // 长度大于等于2个汉字为有效
                if (getChineseCount(address) >= 2)
                {
                    return 0;
                }
                else
                {
                    return 2;
                }
            }
        }

        // Reached only when type is not one of "01" to "07".
        return 2;
    }
    
    /**
     * 联系地址是否有效
     * 
     * @param address
     * @return
     */
    public static boolean isContactAddrValid(String address)
    {
        // Uses the same minimum of eight CJK characters as types "01" to "05" in isAddressValid.
        if (hasSQLKey(address, true))
        {
            return false;
        }
        else
        {
            if (getChineseCount(address) >= 8)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
    
    /**
     * 联系电话
     * 
     * @param phone
     * @return
     */
    public static boolean isContactTelValid(String phone)
    {
        // 输入为非数字或长度小于6返回无效
        if (!phone.matches("[0-9]{6,}"))
        {
            return false;
        }
        // The regex above already guarantees six or more ASCII digits. parseLong can still fail,
        // because 19 or more digits can exceed the range of long, and that case returns false
        // through the catch block.
        long temp = 0;
        try
        {
            temp = Long.parseLong(phone);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        int length = phone.length();

        // For lengths 6 to 9 the parsed number is compared, so leading zeros disappear. For
        // example, "012345" parses to 12345 and is rejected, and "054321" becomes 54321, which is
        // also rejected.
        if (length == 6)
        {
            if (temp == 0 || temp == 111111 || temp==222222 || temp==333333 || temp==444444 || temp==555555 || temp==666666 
                    || temp==777777 || temp==888888 || temp==999999 || temp == 12345
                    || temp ==123456 || temp ==234567 || temp ==345678 || temp ==456789
                    || temp == 54321 || temp ==654321 || temp ==765432 || temp ==876543
                    || temp ==987654)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else if (length == 7)
        {
            if (temp == 0 || temp == 1111111 || temp==2222222 || temp==3333333 || temp==4444444 || temp==5555555 || temp==6666666 
                    || temp==7777777 || temp==8888888 || temp==9999999 || temp == 123456
                    || temp ==1234567 || temp ==2345678 || temp ==3456789
                    || temp == 654321 || temp ==7654321 || temp ==8765432 || temp ==9876543)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else if (length == 8)
        {
            if (temp == 0 || temp == 11111111 || temp==22222222 || temp==33333333 || temp==44444444 || temp==55555555 
                    || temp==66666666 || temp==77777777 || temp==88888888 || temp==99999999 || temp == 1234567
                    || temp ==12345678 || temp ==23456789
                    || temp == 7654321 || temp ==87654321 || temp ==98765432)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else if (length == 9)
        {
            if (temp == 0 || temp == 111111111 || temp==222222222 || temp==333333333 || temp==444444444 || temp==555555555 
                    || temp==666666666 || temp==777777777 || temp==888888888 || temp==999999999 || temp == 123456789
                    || temp ==987654321)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else if (length == 10)
        {
            // From 10 digits upward the string itself is compared, so leading zeros matter.
            // Lengths 11 and 12 reject only a single repeated digit, and lengths above 12 always
            // pass if they parse.
            if ("0000000000".equals(phone) || "1111111111".equals(phone) || "2222222222".equals(phone) || "3333333333".equals(phone) || "4444444444".equals(phone)
                    || "5555555555".equals(phone) || "6666666666".equals(phone) || "7777777777".equals(phone) || "8888888888".equals(phone) || "9999999999".equals(phone)
                    || "0123456789".equals(phone) || "9876543210".equals(phone))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else if (length == 11)
        {
            if ("00000000000".equals(phone) || "11111111111".equals(phone) || "22222222222".equals(phone) || "33333333333".equals(phone) || "44444444444".equals(phone)
                    || "55555555555".equals(phone) || "66666666666".equals(phone) || "77777777777".equals(phone) || "88888888888".equals(phone) || "99999999999".equals(phone))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else if (length == 12)
        {
            if ("000000000000".equals(phone) || "111111111111".equals(phone) || "222222222222".equals(phone) || "333333333333".equals(phone) || "444444444444".equals(phone)
                    || "555555555555".equals(phone) || "666666666666".equals(phone) || "777777777777".equals(phone) || "888888888888".equals(phone) || "999999999999".equals(phone))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {

            return true;
        }
    }
    
    public static boolean isCorrentPassword(String password)
    {
        // Requires exactly six ASCII digits, with nothing before or after them.
        return password.matches("\\d{6}");
    }

    /**
     * 证件姓名合法性
     * 
     * @param type
     * @param name
     * @return
     */
    public static boolean isNameValid(String type, String name)
    {
        // Types "01" and "02" and every type other than "07" share one rule: only CJK characters,
        // '.', '·' and ASCII or full-width parentheses, with at least two CJK characters.
        if ("01".equals(type) || "02".equals(type))
        {
            if (name.matches("[\u4e00-\u9fa5.·()（）]+") && getChineseCount(name) >= 2)
            {
                return true;
            }
        }
        /*
         * 07类证件姓名: 不能含SQL关键字, GBK编码长度不小于3, 不能为纯数字
         */
        else if ("07".equals(type))
        {
            try
            {
                if (hasSQLKey(name, true))
                {
                    return false;
                }
                // In GBK a CJK character usually takes two bytes and an ASCII character one, so
                // "AB" fails, while one CJK character plus one letter passes. The \d* test rejects
                // names made only of digits. If GBK is unavailable, the exception is caught and
                // the method returns false.
                if (name.getBytes("GBK").length >= 3 && !name.matches("\\d*"))
                {
                    return true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            if (name.matches("[\u4e00-\u9fa5.·()（）]+") && getChineseCount(name) >= 2)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * 民族合法性
     * 
     * @param nation
     * @return
     */
    public static boolean isNationValid(String nation)
    {
        // Same character set as the name rule, but a single CJK character is enough.
        if (nation.matches("[\u4e00-\u9fa5.·()（）]+") && getChineseCount(nation) > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * 证件号合法性
     * 
     * @param type
     * @param no
     * @return
     */
    public static boolean isNoValid(String type, String no)
    {
        // Stays false for any type without a branch below.
        boolean result = false;
        if ("01".equals(type) || "02".equals(type))
        {
            // Types "01" and "02" take the 18-character checksum test, so 15-character numbers
            // fail.
            result = check18IdentifyID(no);
        }
        else if ("05".equals(type))
        {
            // H or M followed by exactly 8 or exactly 10 digits.
            result = no.matches("^[HM](\\d{8}|\\d{10})");
        }
        else if ("06".equals(type))
        {
            // Either 10 digits plus one letter or digit in ASCII or full-width parentheses, or
            // exactly 8 digits.
            result = no.matches("(\\d{10}[(][0-9a-zA-Z][)])|(\\d{10}[（][0-9a-zA-Z][）])|(\\d{8})");
        }
        else if ("03".equals(type) || "04".equals(type))
        {
            result = no.matches("[0-9a-zA-Z]{6,}");
        }
        else if ("07".equals(type))
        {
            // Type "07" uses the same six-or-more alphanumeric rule as "03" and "04", checked only
            // when no SQL keyword or backslash is found.
            if (!hasSQLKey(no, true))
                result = no.matches("[0-9a-zA-Z]{6,}");
        }
        return result;
    }
    
}
