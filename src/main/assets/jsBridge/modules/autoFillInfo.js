window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.autoFillInfo = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'autoFillInfo', data: data || {}, cb: cb || '', cd: cd || ''}));
};
