/*
 * Captures the current time once at construction and formats it three ways, so every string from
 * one instance describes that same instant.
 */
package com.mivilor.pictext;

import java.util.Calendar;

public class Date_Time_Selector {
		Calendar c = Calendar.getInstance(); 
		int month=c.get(Calendar.MONTH)+1;
		String fMonth;
		
		String dDateTym=c.get(Calendar.DATE) + "/" +
		month  + "/" + 
		c.get(Calendar.YEAR) + " [" +
		c.get(Calendar.HOUR_OF_DAY) + ":" +
		c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + "]";
		
		String bDateTym=c.get(Calendar.HOUR_OF_DAY) + "_" +
				 c.get(Calendar.MINUTE);
		

		/**
		 * Zero-pads only the month: 3 becomes "03" and 11 stays "11"; the day is never padded.
		 */
		public String monthModification() {
			if(month<10)
			{
				fMonth = "0"+month;
			}else{
				fMonth = String.valueOf(month);
			}
			String aDateTym=c.get(Calendar.DATE) + "_" +
			              fMonth  + "_" + 
			            c.get(Calendar.YEAR);
			return aDateTym;
		}
}
