window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.getGender = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'getGender', data: data || {}, cb: cb || '', cd: cd || ''}));
};
