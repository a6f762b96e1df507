<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Storage Array Help</title>
  <maps>
    <homeID>intro_SAM</homeID>
    <mapref location="map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>toc.xml</data>
  </view>
  <impl>
    <helpsetregistry helpbrokerclass="zaltevo.v0701api01.sam.util.IconFrameHelpBroker"/>
  </impl>
</helpset>
