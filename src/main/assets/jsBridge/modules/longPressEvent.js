window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.longPressEvent = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'longPressEvent', data: data || {}, cb: cb || '', cd: cd || ''}));
};
