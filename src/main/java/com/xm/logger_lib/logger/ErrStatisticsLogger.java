/*
 * Counts how often each error code is reported during an action, and on finish turns the counts
 * into a total and per-code shares. Subclasses read errTimes and errPercent, and getPercentJson
 * turns the shares into a JSON array.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrStatisticsLogger extends BaseLogger {
    protected HashMap<Integer,Integer> mErrorHappen = new HashMap<>();//ErrCode-HappenTimes
    protected HashMap<Integer,Float> errPercent = new HashMap<>();//ErrCode-Percent
    protected int errTimes;
    public ErrStatisticsLogger(){
        super();
    }

    public HashMap<Integer,Float> getErrPercent(){
        return errPercent;
    }

    public int getErrTimes() {
        return errTimes;
    }

    JSONArray getPercentJson(){
        JSONArray jsonArray = new JSONArray();
        int i=0;
        try {
            for (Map.Entry<Integer,Float> entry :errPercent.entrySet()){
                JSONObject jso = new JSONObject();
                jso.put("errcode",entry.getKey().intValue());
                jso.put("percent",entry.getValue().floatValue());
                // Any exception stops the loop and returns the entries added so far.
                jsonArray.put(i++,jso);
            }
        }catch (Exception e){

        }

        return jsonArray;
    }


    @Override
    public boolean logFinish(boolean isActionException ,LogArg... args) {
        super.logFinish(isActionException,args);
        // Counts {101:3, 202:1} give errTimes 4 and shares 0.75 and 0.25. With no codes the second
        // loop never runs, so there is no division by zero.
        for (Map.Entry<Integer,Integer> entry :mErrorHappen.entrySet()){
            errTimes += entry.getValue();
        }

        for (Map.Entry<Integer,Integer> entry :mErrorHappen.entrySet()){
            float percent = entry.getValue()*1.0f/errTimes;
            errPercent.put(entry.getKey(),percent);
        }
        return true;
    }

    @Override
    protected void paramCached(LogArg... args) {
        super.paramCached(args);
        for (LogArg arg : args) {
           if (arg.key.toLowerCase().equals("errcode")){
               String errCodeStr = arg.value;
               int errCode = 0;
               try {
                   // A value that is not an integer is skipped without being counted.
                   errCode = Integer.valueOf(errCodeStr);
               }catch (Exception e){
                   continue;
               }
               Integer value = mErrorHappen.get(errCode);

               // A null count means the code is new, and each report adds one.
               if (value == null || value ==0){
                   mErrorHappen.put(errCode, 1);
               }else {
                   mErrorHappen.put(errCode,value+1);
               }
           }
        }
    }

}
