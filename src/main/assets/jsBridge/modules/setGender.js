window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.setGender = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'setGender', data: data || {}, cb: cb || '', cd: cd || ''}));
};
