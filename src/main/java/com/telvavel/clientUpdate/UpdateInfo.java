package com.telvavel.clientUpdate;

/**
 * 版本信息（由UpdateInfoParser从xml解析）
 */
public class UpdateInfo
{
    private String version;
    private String description;
    private String url;
    private String forceUpdate;

    public void setVersion(String version)
    {
        this.version = version;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setForceUpdate(String forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }
}
