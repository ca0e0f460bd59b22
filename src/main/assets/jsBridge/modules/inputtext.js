window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.inputtext = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'inputtext', data: data || {}, cb: cb || '', cd: cd || ''}));
};
