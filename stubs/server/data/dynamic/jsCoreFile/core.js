// The background core: keeps what the user searched and opened last, for a day.
var DAY = 24 * 3600;
var search = {
    onKeywordChanged: function (sourceId, keyword) {
        bridge.putData('last_keyword', keyword, DAY);
    }
};
var category = {
    onOpen: function (cid) {
        bridge.putData('last_category', String(cid), DAY);
    }
};
var item = {
    onItemDisplay: function (option) {
    }
};
