/*
 * Reads an update description from an XML stream with a pull parser and gathers the text of the
 * version, description, apkurl and forceUpdate elements into one UpdateInfo. Elements are matched
 * by name at any depth, so a repeated element overwrites the earlier value and a missing one
 * leaves its setter uncalled. Parsing errors propagate to the caller.
 */
package com.telvavel.clientUpdate;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 用于从xml文件中解析版本信息
 */
public class UpdateInfoParser
{
    /**
     * 解析输入流中的XML，返回版本信息
     */
    public static UpdateInfo getUpdateInfo(InputStream is) throws Exception
    {
        UpdateInfo info = new UpdateInfo();
        //初始化XmlPullParser对象
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is,"utf-8");
        //获得事件类型
        int type = parser.getEventType();
        //一直循环遍历，直到文档的结束  
        while(type!=XmlPullParser.END_DOCUMENT)
        {
            switch(type)  
            {  
                // Only start tags are inspected; every other event just advances the loop.
                case XmlPullParser.START_TAG:
                    //查找节点version
                    if(parser.getName().equals("version"))
                    {  
                        // nextText leaves the parser on the matching end tag, so the parser.next()
                        // at the bottom of the loop moves to the following node.
                        info.setVersion(parser.nextText());
                    }
                    else if(parser.getName().equals("description"))
                    {  
                        info.setDescription(parser.nextText());
                    }
                    else if(parser.getName().equals("apkurl"))
                    {  
                        info.setUrl(parser.nextText());
                    }else if(parser.getName().equals("forceUpdate"))
                    {   
                    	
                        info.setForceUpdate(parser.nextText());
                    } 
                    break;
            }
           
            //如果xml没有结束，则导航到下一个节点
            type = parser.next();   
        }
        return info;
    }
}
