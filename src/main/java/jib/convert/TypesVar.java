/*
 * Lenient string-to-type conversions and resource or class lookups. Most helpers catch a parsing
 * or lookup failure, log it through MyLog.error, and return a fallback: false, 0, the caller's
 * default, or null. Resource lookup maps a TypeR value to an Android resource type name, then asks
 * the Context's Resources for the numeric id, using the context's own package unless another is
 * given.
 */
package jib.convert;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jib.utils.MyLog;

public class TypesVar {

	static SimpleDateFormat sdf = new SimpleDateFormat("m:ss:SSS", Locale.getDefault());
	
	/**
	 * Returns true only when parseInt accepts the whole string. For example, "42" is true, while "
	 * 42", "4.2" and null are false. Each rejection is logged as an error, so probing user input
	 * fills the error log.
	 */
	public static boolean isInt(String value){
		boolean res = false;
		try{
			Integer.parseInt(value);
			res = true;
		}catch(Exception e){
			MyLog.error("number : "+value+" - Error : "+e.toString());
		}
		return res;
	}
	
	public static boolean isLong(String value){
		boolean res = false;
		try{
			Long.parseLong(value);
			res = true;
		}catch(Exception e){
			MyLog.error("number : "+value+" - Error : "+e.toString());
		}
		return res;
	}
	
	/**
	 * The parameter doubles as the result and is overwritten only when valueOf succeeds. For
	 * example, "abc" with a default of 7 returns 7, and a null default comes back as null.
	 */
	public static Integer integerValue(String value, Integer defaultValue){
		try{
			defaultValue = Integer.valueOf(value);
		}catch(Exception e){
			MyLog.error("number : "+value+" - Error : "+e.toString());
		}
		return defaultValue;
	}
	public static Integer integerValue(String value){
		return integerValue(value, 0);
	}

	public static int intValue(String value){
		return intValue(value, 0);
	}
	/**
	 * The Integer from valueOf is unboxed into the int result. Failures leave the given default,
	 * which is 0 in the one-argument form.
	 */
	public static int intValue(String value, int defaultValue){
		try{
			defaultValue = Integer.valueOf(value);
		}catch(Exception e){
			MyLog.error("number : "+value+" - Error : "+e.toString());
		}
		return defaultValue;
	}

	/**
	 * Works like intValue but parses into long. "9999999999" succeeds here even though it
	 * overflows int.
	 */
	public static long longValue(String value, long defaultValue){
		try{
			defaultValue = Long.valueOf(value);
		}catch(Exception e){
			MyLog.error("number : "+value+" - Error : "+e.toString());
		}
		return defaultValue;
	}
	public static long longValue(String value){
		return longValue(value, 0);
	}
	
	/**
	 * For a null value, String.valueOf returns the text "null", not the empty string set first.
	 */
	public static String stringValue(Object value){
		String res="";
		try{
			res = String.valueOf(value);
		}catch(Exception e){
			MyLog.error("String : "+" - Error : "+e.toString());
		}
		return res;
	}
	
	/**
	 * Boolean.valueOf does not throw. Any text other than "true", in any letter case, gives false,
	 * and so does null.
	 */
	public static boolean booleanValue(String value){
		boolean res=false;
		try{
			res = Boolean.valueOf(value);
		}catch(Exception e){
			MyLog.error("String : "+value+" - Error : "+e.toString());
		}
		return res;
	}
	/**
	 * Stricter than booleanValue: only "true" or "false", ignoring case, pass. For example, "TRUE"
	 * passes and "yes" fails. Null and empty values are rejected before lowercasing.
	 */
	public static boolean isBoolean(String value){
		boolean res=false;
		try{
			if(value!=null && !value.isEmpty()){
				value = value.toLowerCase();
				if("true".equals(value) || "false".equals(value)) res = true;
			}
		}catch(Exception e){
			MyLog.error("TypesVar isBoolean : value = "+value+" - Error : "+e.toString());
		}
		return res;
	}
	
	
	
	/**
	 * GET RESOURCE ID WITH STRING
	 */
	public static int getResourceIdWithString(Context context, String name, TypeR typeRes){
		// getPackageName is called outside any try block, so a null context throws here rather
		// than returning 0.
		return getResourceIdWithString(context,name,typeRes,context.getPackageName());
	}
	/**
	 * getIdentifier returns 0 when no resource matches, which is also the value returned when an
	 * exception is caught. Callers therefore treat 0 as "not found" in both cases.
	 */
	public static int getResourceIdWithString(Context context, String name, TypeR typeRes, String package_name){
		String type = "";
		int res=0;
		try{
			switch (typeRes) {
			case DRAWABLE:
				type = "drawable";
				break;
			case RAW:
				type = "raw";
				break;
			case STRING:
				type = "string";
				break;
			case ID:
				type = "id";
				break;
			case COLOR:
				type = "color";
				break;
			default:
				type="";
			break;
			}
			res = context.getResources().getIdentifier(name, type, package_name);
			MyLog.debug("============= getResourceIdWithString - id: "+name+" - idInt: "+res+ " typeRes : "+type);
		}catch(Exception e){
			MyLog.error("============= getResourceIdWithString - id: "+name+" typeRes : "+type+" - error : "+e.toString());
		}
		return res;
	}
	
	/**
	 * Only ClassNotFoundException is caught, and an unknown name returns null. Class.forName also
	 * initializes the class it loads.
	 */
	public static Class<?> getClassFromString(String className){
		Class<?> res=null;
		try{
			res = Class.forName(className);
			MyLog.debug("============= getClassFromString  class found : "+className);
		} catch (ClassNotFoundException e) {
			MyLog.error("============= getClassFromString  class not found error : "+e.toString());
		}
		return res;
	}
	
	public static boolean isNullOrEmpty(String value){
		return (value==null || value.isEmpty());
	} 
	
	/**
	 * Resource types used by getResourceIdWithString.
	 */
	public enum TypeR {
		DRAWABLE, RAW, STRING, ID, COLOR
	}
}
