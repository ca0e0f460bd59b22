-- The about page: the logo (tapping it is logged through the bridge), the app's line with its
-- version, and the company line; the page fills in both texts.
local logo = Image()
logo:image("app_logo")
logo:size(80, 80)
logo:marginTop(60)
logo:callback(function()
    bridge:clickLog()
end)

local appText = Label()
appText:textColor(0x666666)
appText:fontSize(14)
appText:marginTop(16)

local companyText = Label()
companyText:textColor(0x999999)
companyText:fontSize(12)
companyText:marginTop(16)

function global_func_setAppAndroidText(text)
    appText:text(text)
end

function global_func_setCompanyText(text)
    companyText:text(text)
end
